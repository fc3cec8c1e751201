/*
 * Opens DetailActivity the way a user does. openRow clicks a row in MainActivity's list and builds
 * DetailActivity from the intent MainActivity started, so the extras under test are the ones
 * MainActivity puts. The tests check the title and the meaning, and that the like button toggles a
 * favorite in the current language.
 */
package com.ixdanex.spanishenglishofflinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdanex.spanishenglishofflinedictionary.DataLocal.DataBase_Favorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    static DetailActivity openRow(MainActivity activity, int position) {
        shadowOf((ListView) activity.findViewById(R.id.lvData)).performItemClick(position);
        // Takes the intent recorded by the item click, so performItemClick must come first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void rowOpensWordAndMeaning() {
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.search(activity, "bread");
        DetailActivity detail = openRow(activity, 0);
        assertEquals("bread", detail.getSupportActionBar().getTitle());
        // The meaning is HTML, so the view holds the rendered plain text.
        assertEquals("bread n. pan", ((TextView) detail.findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void likeTogglesFavoriteOfCurrentLanguage() {
        MainActivity activity = MainActivityTest.start();
        // Row 1 of the unsearched start list is "household", stored under id "1002".
        DetailActivity detail = openRow(activity, 1);
        ImageButton imbtnLike = detail.findViewById(R.id.imbtnLike);
        DataBase_Favorite favorites = new DataBase_Favorite(activity);
        // getCreatedFromResId tells which drawable showLike set.
        assertEquals(R.drawable.ic_unlike, shadowOf(imbtnLike.getDrawable()).getCreatedFromResId());

        imbtnLike.performClick();
        // It is stored under "0" because that is the language note a fresh start holds; nothing is
        // stored under "1".
        assertTrue(favorites.checkFavorite("1002", "0"));
        assertFalse(favorites.checkFavorite("1002", "1"));
        assertEquals(R.drawable.ic_like, shadowOf(imbtnLike.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("household"), FavoriteActivityTest.favoriteWords(activity));

        imbtnLike.performClick();
        assertFalse(favorites.checkFavorite("1002", "0"));
        assertEquals(R.drawable.ic_unlike, shadowOf(imbtnLike.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.emptyList(), FavoriteActivityTest.favoriteWords(activity));
    }
}
