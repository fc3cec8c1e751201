/*
 * Shows dictionary search results in a list, one item_serach row per Search entry. Child views are
 * looked up once per row and cached in a ViewHolder stored as the view's tag. The row's ads block
 * is looked up but hidden on every bind, so only the word and its rendered HTML result are ever
 * visible.
 */
package com.ixdanex.spanishenglishofflinedictionary.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdanex.spanishenglishofflinedictionary.Item.Search;
import com.ixdanex.spanishenglishofflinedictionary.R;

import java.util.ArrayList;

public class Adapter_Search extends BaseAdapter {

    Context context;
    ArrayList<Search> arr;

    public Adapter_Search(Context context, ArrayList<Search> arr) {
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
        // Every position reports id 0, so ids do not identify entries.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A new row is inflated only when no recycled view is given; otherwise the holder is read
        // back from the tag.
        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_serach, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvTitle = rowView.findViewById(R.id.tvTitle);
            viewHolder.tvResult = rowView.findViewById(R.id.tvResult);
            viewHolder.layoutAds = rowView.findViewById(R.id.layoutAds);
            viewHolder.imvAds = rowView.findViewById(R.id.imvAds);
            viewHolder.btnInstall = rowView.findViewById(R.id.btnInstall);
            viewHolder.tvName_Ads = rowView.findViewById(R.id.tvName_Ads);
            viewHolder.tvDescription_Ads = rowView.findViewById(R.id.tvDescription_Ads);

            rowView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        Search itemData = arr.get(position);
        // A null entry leaves the recycled row's previous word and result in place.
        if (itemData != null) {
            holder.tvTitle.setText(itemData.getWord());
            holder.tvResult.setText(Html.fromHtml(itemData.getResult()));
        }

        // This runs on every bind, including recycled rows, so the ads layout always stays GONE.
        holder.layoutAds.setVisibility(View.GONE);

        return rowView;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row.
     */
    static class ViewHolder {
        public TextView tvTitle, tvResult;
        LinearLayout layoutAds;
        RelativeLayout layoutItem;
        ImageView imvAds;
        Button btnInstall;
        public TextView tvName_Ads, tvDescription_Ads;
    }
}
