/*
 * Shows the favorites list. onCreate looks up the views, starts a banner ad request, then fills
 * the list from DataBase_Favorite for the note stored under "LG". The list and its adapter share
 * searchArrayList, so getData refills that same list in place and then notifies the adapter. The
 * banner listener sets lvData's bottom margin to the banner height once an ad loads, and resets it
 * to zero on failure, so the last rows stay clear of the ad. getControl must run before Event and
 * getData, because both use the views it looks up.
 */
package com.ixdanex.spanishenglishofflinedictionary;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixdanex.spanishenglishofflinedictionary.Adapter.Adapter_Favorite;
import com.ixdanex.spanishenglishofflinedictionary.DataLocal.DataBase_Favorite;
import com.ixdanex.spanishenglishofflinedictionary.Item.Search;
import com.ixdanex.spanishenglishofflinedictionary.Util.Funtions;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {
    /**
     * Backing list handed to Adapter_Favorite in getControl; it must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<Search> searchArrayList = new ArrayList<Search>();
    Adapter_Favorite adapter_favorite;
    ListView lvData;
    TextView tvShow;

    private AdView avBanner;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        getControl();
        Event();
        getData();
    }

    private void getControl() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        restoreActionBar("Favorites");
        lvData = findViewById(R.id.lvData);
        adapter_favorite = new Adapter_Favorite(this, searchArrayList);
        lvData.setAdapter(adapter_favorite);
        tvShow = findViewById(R.id.tvShow);
        avBanner = findViewById(R.id.av_banner);
    }

    private void Event() {
        avBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        // The 500 ms delay gives the loaded banner time to be laid out; reading
                        // getHeight immediately could still return 0 and leave the list under the
                        // ad.
                        int height = avBanner.getHeight();
                        // The cast requires lvData's parent layout to supply margin layout params;
                        // the margin equals the banner height in pixels, e.g. a 150 px banner
                        // gives a 150 px bottom margin.
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lvData.getLayoutParams();
                        mlp.bottomMargin = height;
                        lvData.setLayoutParams(mlp);
                    }
                }, 500);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lvData.getLayoutParams();
                // With no banner, a zero margin lets the list reach the bottom of the screen.
                mlp.bottomMargin = 0;
                lvData.setLayoutParams(mlp);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.

            }
        });
        // loadAd only starts the fetch; the listener above reacts to its outcome later.
        adRequest = new AdRequest.Builder().build();
        avBanner.loadAd(adRequest);
    }

    private void getData() {
        DataBase_Favorite dataBase_favorite = new DataBase_Favorite(this);
        // Favorites are queried for the current "LG" note, which MainActivity seeds with "0" when
        // it is empty.
        ArrayList<Search> arrayList = dataBase_favorite.getData_Search(Funtions.getDataNote(FavoriteActivity.this,"LG"));
        searchArrayList.clear();
        // An empty result simply leaves the list cleared.
        if(arrayList.size()>0){
            for (Search item : arrayList){
                searchArrayList.add(item);
            }
        }
        adapter_favorite.notifyDataSetChanged();
        // Only the empty case changes visibility; since getData runs once per onCreate, the
        // non-empty case keeps the layout's initial visibility.
        if(searchArrayList.size()==0){
            tvShow.setVisibility(View.VISIBLE);
            lvData.setVisibility(View.GONE);
        }
    }

    public void restoreActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in getControl behaves like Back; the call still falls through to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
