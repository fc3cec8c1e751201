/*
 * Main search screen. A text box and a search button query DataAdapter for matching Search
 * entries, shown through Adapter_Search, and tapping a row opens DetailActivity with that row's
 * id, result and word. At startup it loads either the results of the last successful query, kept
 * under the note "His", or a limited default list. Every query also passes the note under "LG",
 * which an action bar item toggles between "0" and "1". An interstitial ad is preloaded in
 * getControl and shown every few searches, driven by counters kept in fields.
 */
package com.ixdanex.spanishenglishofflinedictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixdanex.spanishenglishofflinedictionary.Adapter.Adapter_Search;
import com.ixdanex.spanishenglishofflinedictionary.DataLocal.DataAdapter;
import com.ixdanex.spanishenglishofflinedictionary.Item.Search;
import com.ixdanex.spanishenglishofflinedictionary.Util.Funtions;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared with Adapter_Search; it is cleared and refilled in place before each
     * notifyDataSetChanged.
     */
    ArrayList<Search> searchArrayList = new ArrayList<Search>();
    Adapter_Search adapter_search;
    EditText edtTimKiem;
    ImageButton imbtnClear;
    ListView lvData;
    ImageButton imbtnSearch;
    TextView tvNoResult;

    /**
     * Target for stt_ads; it starts at 5 and becomes 9 after the first display attempt. The ad is
     * therefore first tried on the 6th non-empty search and then on every 10th.
     */
    int show_ads = 5;//5,9
    /**
     * Counts non-empty searches since the last display attempt.
     */
    int stt_ads = 0;
    /**
     * Counts non-empty searches between reload attempts: searches 1 to 5 raise it to 5, and the
     * 6th calls loadAds and resets it, so a reload happens every sixth search.
     */
    int reload_ads = 0;

    InterstitialAd interstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getControl();
        Event();
        getData();
    }

    private void getControl() {
        // Seeds "LG" with "0" when the stored note is empty, so the menu title and the queries
        // start from a known value.
        if(Funtions.getDataNote(MainActivity.this,"LG").equals("")){
            Funtions.setDataNote(MainActivity.this,"LG","0");
        }
        edtTimKiem = findViewById(R.id.edtTimKiem);
        imbtnClear = findViewById(R.id.imbtnClear);
        lvData = findViewById(R.id.lvData);
        adapter_search = new Adapter_Search(this, searchArrayList);
        lvData.setAdapter(adapter_search);
        imbtnSearch = findViewById(R.id.imbtnSearch);
        restoreActionBar(getString(R.string.app_name_2));
        tvNoResult = findViewById(R.id.tvNoResult);
        //load ads
        interstitialAd = new InterstitialAd(this);
        // The first request starts here, so an ad can be ready by the time the display counter
        // first reaches its target.
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        loadAds();
    }

    public void restoreActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    private void Event() {
        imbtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        imbtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing acts only when there is text: it empties the results, shows the
                // no-result view and asks for the keyboard so the user can type again.
                if (!edtTimKiem.getText().toString().trim().equals("")) {
                    edtTimKiem.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edtTimKiem, InputMethodManager.SHOW_IMPLICIT);
                    searchArrayList.clear();
                    adapter_search.notifyDataSetChanged();
                    tvNoResult.setVisibility(View.VISIBLE);
                    lvData.setVisibility(View.GONE);
                }
            }
        });

        edtTimKiem.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    handled = true;
                }
                return handled;
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                detail(position);
            }
        });
    }

    /**
     * The position comes straight from the list click and indexes the list the adapter shows;
     * request code 0 is passed, but this class does not override onActivityResult.
     */
    public void detail(int position) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", ((Search) adapter_search.getItem(position)).getId());
        intent.putExtra("txt", ((Search) adapter_search.getItem(position)).getResult());
        intent.putExtra("titel", ((Search) adapter_search.getItem(position)).getWord());
        startActivityForResult(intent, 0);
    }

    private void performSearch() {
        // Results are cleared before the blank-text check, so searching with blank text empties
        // the list and shows the no-result view.
        hideSoftKeyboard(MainActivity.this);
        searchArrayList.clear();
        if(!edtTimKiem.getText().toString().trim().equals("")){
            if(reload_ads==5) {
                loadAds();
                reload_ads=0;
            }else {
                reload_ads++;
            }

            if(stt_ads==show_ads){
                stt_ads = 0;
                show_ads=9;
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The listener reloads only when the shown ad closes, so the next display gets
                    // a fresh ad; if no ad is loaded here, the counter has still reset and this
                    // turn passes without an ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
            }else{
                stt_ads=stt_ads+1;
            }

            DataAdapter mDbHelper = new DataAdapter(this);
            // Each search builds its own helper, calls createDatabase before open, and closes the
            // helper right after the query.
            mDbHelper.createDatabase();
            mDbHelper.open();
            ArrayList<Search> arr = mDbHelper.getDataSearch(edtTimKiem.getText().toString().trim(),Funtions.getDataNote(MainActivity.this,"LG"));
            if (arr.size() > 0) {
                // Only a query with at least one match is stored under "His", so the next launch
                // reloads the last successful search, not the last typed text.
                Funtions.setDataNote(MainActivity.this, "His", edtTimKiem.getText().toString().trim());
                for (int i = 0; i < arr.size(); i++) {
                    searchArrayList.add(arr.get(i));
                }
            }
            mDbHelper.close();
        }
        if (searchArrayList.size() > 0) {
            tvNoResult.setVisibility(View.GONE);
            lvData.setVisibility(View.VISIBLE);
        } else {
            tvNoResult.setVisibility(View.VISIBLE);
            lvData.setVisibility(View.GONE);
        }
        adapter_search.notifyDataSetChanged();
        // Scrolls back to the top for the new results; any exception from setSelection is
        // swallowed.
        try {
            lvData.setSelection(0);
        } catch (Exception e) {
        }
    }

    private void getData() {
        searchArrayList.clear();
        DataAdapter mDbHelper = new DataAdapter(this);
        mDbHelper.createDatabase();
        mDbHelper.open();
        // An empty "His" note means no successful search yet, so the limited default list is
        // loaded instead.
        if (!Funtions.getDataNote(MainActivity.this, "His").equals("")) {
            ArrayList<Search> arr = mDbHelper.getDataSearch(Funtions.getDataNote(MainActivity.this, "His"),Funtions.getDataNote(MainActivity.this,"LG"));
            if (arr.size() > 0) {
                for (int i = 0; i < arr.size(); i++) {
                    searchArrayList.add(arr.get(i));
                }
            }
        } else {
            ArrayList<Search> arr = mDbHelper.getDataSearch_Limit(Funtions.getDataNote(MainActivity.this,"LG"));
            if (arr.size() > 0) {
                for (int i = 0; i < arr.size(); i++) {
                    searchArrayList.add(arr.get(i));
                }
            }
        }
        mDbHelper.close();
        // Unlike performSearch, this leaves list and no-result visibility as the layout sets them.
        adapter_search.notifyDataSetChanged();
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem languageItem = menu.findItem(R.id.nav_LG);
        // A stored "0" shows "EN", any other value shows "ES"; onOptionsItemSelected flips the
        // title and the stored value together so they stay in step.
        if (Funtions.getDataNote(MainActivity.this, "LG").equals("0")) {
            languageItem.setTitle("EN");
        } else {
            languageItem.setTitle("ES");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_LG) {
            // Toggling does not rerun the current search; the new value applies from the next
            // query.
            if (Funtions.getDataNote(MainActivity.this, "LG").equals("0")) {
                item.setTitle("ES");
                Funtions.setDataNote(MainActivity.this, "LG", "1");
            } else {
                item.setTitle("EN");
                Funtions.setDataNote(MainActivity.this, "LG", "0");
            }
        } else if (id == R.id.nav_Favorite) {
            Intent intent = new Intent(this, FavoriteActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Share) {
            String message = "https://play.google.com/store/apps/details?id=com.example.dictionary";

            // Sends a fixed text string through the system chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(share, "Select app to share"));
        } else if (id == R.id.nav_MoreApp) {
            // Opens a fixed address in whatever app handles ACTION_VIEW for it; the rating entry
            // below does the same.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(i);
        } else if (id == R.id.nav_Rating) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.dictionary"));
            startActivity(i);
        }

        // Every branch falls through to the superclass, which returns its own result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests a new ad only when none is ready, so a loaded but unshown ad is never replaced.
     */
    private void loadAds(){
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

}
