/*
 * Shows saved favorite entries in a list, one item_favorite row per Search, and lets the like
 * button on a row remove that entry. Row views are reused, and the child views are looked up only
 * once per row through a ViewHolder kept in the view's tag. A tap deletes the matching row from
 * the favorites table through DataBase_Favorite. It then removes the entry from the same ArrayList
 * the caller passed in and redraws the list.
 */
package com.ixdanex.spanishenglishofflinedictionary.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixdanex.spanishenglishofflinedictionary.DataLocal.DataBase_Favorite;
import com.ixdanex.spanishenglishofflinedictionary.Item.Search;
import com.ixdanex.spanishenglishofflinedictionary.R;
import com.ixdanex.spanishenglishofflinedictionary.Util.Funtions;

import java.util.ArrayList;

public class Adapter_Favorite extends BaseAdapter {

    Context context;
    ArrayList<Search> arr;

    public Adapter_Favorite(Context context, ArrayList<Search> arr) {
        this.arr = arr;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        return arr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A new row is inflated only when the list has no recycled view to offer. A recycled view
        // already carries its ViewHolder in its tag.
        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_favorite, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvTitle = rowView.findViewById(R.id.tvTitle);
            viewHolder.tvResult = rowView.findViewById(R.id.tvResult);
            viewHolder.imbtnLike = rowView.findViewById(R.id.imbtnLike);

            rowView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        final Search itemData = arr.get(position);
        // For a null entry the row is not rebound, so a recycled row keeps its earlier text and
        // click listener.
        if (itemData != null) {

            holder.tvTitle.setText(itemData.getWord());
            // The stored result holds HTML markup, which Html.fromHtml turns into styled text.
            holder.tvResult.setText(Html.fromHtml(itemData.getResult()));
            holder.imbtnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataBase_Favorite data = new DataBase_Favorite(context);
                    // The delete matches both the entry id and the value that Funtions.getDataNote
                    // returns for "LG". That value must equal the topic the entry was saved with,
                    // or no row is removed.
                    data.deletelike(itemData.getId(), Funtions.getDataNote(context, "LG"));

                    // The entry is removed by object, not by the captured position, so the right
                    // item goes even after earlier removals have shifted indexes.
                    arr.remove(itemData);
                    notifyDataSetChanged();

                }
            });
        }

        return rowView;
    }

    static class ViewHolder {
        public TextView tvTitle, tvResult;
        ImageButton imbtnLike;
    }
}
