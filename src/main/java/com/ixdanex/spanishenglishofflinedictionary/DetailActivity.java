/*
 * Shows one dictionary entry passed in by intent extras and lets the user like or unlike it.
 * getControl reads the extras, fills the title and meaning views, opens DataBase_Favorite and sets
 * the like icon. Event then wires the like button, so it must run second: its listener uses the
 * button and the database that getControl assigns. The first display and every click query the
 * favorites table again with the "LG" note read at that moment, so favorites are kept per
 * language.
 */
package com.ixdanex.spanishenglishofflinedictionary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixdanex.spanishenglishofflinedictionary.DataLocal.DataBase_Favorite;
import com.ixdanex.spanishenglishofflinedictionary.Item.Search;
import com.ixdanex.spanishenglishofflinedictionary.Util.Funtions;

/**
 * Shows one entry: the word as the title and its meaning (HTML). The like button saves or removes
 * the entry as a favorite of the current "LG" note.
 */
public class DetailActivity extends AppCompatActivity {
    /**
     * Read from the extras "id", "txt" and "titel"; the same three values make the Search stored
     * as a favorite.
     */
    String id, txt, titel;
    TextView tvResult;
    ImageButton imbtnLike;
    DataBase_Favorite dataBase_favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        getControl();
        Event();
    }

    private void getControl() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        id = getIntent().getStringExtra("id");
        txt = getIntent().getStringExtra("txt");
        titel = getIntent().getStringExtra("titel");
        getSupportActionBar().setTitle(titel);
        tvResult = findViewById(R.id.tvResult);
        tvResult.setText(Html.fromHtml(txt));
        imbtnLike = findViewById(R.id.imbtnLike);
        dataBase_favorite = new DataBase_Favorite(this);
        // Sets the icon from the stored state, so an entry liked earlier opens with the liked
        // icon.
        showLike();
    }

    private void Event() {
        imbtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lg = Funtions.getDataNote(DetailActivity.this, "LG");
                // If any row exists for this id and language, deletelike removes them; otherwise a
                // new row is added.
                if (dataBase_favorite.checkFavorite(id, lg)) {
                    dataBase_favorite.deletelike(id, lg);
                } else {
                    dataBase_favorite.insert(new Search(id, titel, txt), lg);
                }
                // Queries the table again instead of flipping the icon, so the icon matches what
                // the table now holds.
                showLike();
            }
        });
    }

    private void showLike() {
        if (dataBase_favorite.checkFavorite(id, Funtions.getDataNote(DetailActivity.this, "LG"))) {
            imbtnLike.setImageResource(R.drawable.ic_like);
        } else {
            imbtnLike.setImageResource(R.drawable.ic_unlike);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
