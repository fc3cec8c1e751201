/*
 * Opens FavoriteActivity through MainActivity's favorite menu item and checks what it shows. The
 * list holds favorites of the current language, newest first, and a row's like button removes its
 * entry. Text is shown when the list is empty, and the list gets a bottom margin once the banner
 * has loaded.
 */
package com.ixdanex.spanishenglishofflinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdanex.spanishenglishofflinedictionary.DataLocal.DataBase_Favorite;
import com.ixdanex.spanishenglishofflinedictionary.Item.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    static FavoriteActivity open(MainActivity activity) {
        return Robolectric.buildActivity(FavoriteActivity.class,
                MainActivityTest.clickMenu(activity, R.id.nav_Favorite)).setup().get();
    }

    /**
     * Opens a new FavoriteActivity on each call, so the list reflects the table as it is now.
     */
    static List<String> favoriteWords(MainActivity activity) {
        return MainActivityTest.words((ListView) open(activity).findViewById(R.id.lvData));
    }

    @Test
    public void listsCurrentLanguageNewestFirstAndLikeRemoves() {
        MainActivity activity = MainActivityTest.start();
        DataBase_Favorite favorites = new DataBase_Favorite(activity);
        favorites.insert(new Search("1007", "book", "libro"), "0");
        favorites.insert(new Search("2001", "casa", "house"), "1");
        favorites.insert(new Search("1019", "cat", "gato"), "0");

        FavoriteActivity favorite = open(activity);
        ListView lvData = favorite.findViewById(R.id.lvData);
        // The entries were inserted as book, casa, cat. Newest first gives cat then book, and casa
        // is left out because it was stored under "1" while the note is "0".
        assertEquals(Arrays.asList("cat", "book"), MainActivityTest.words(lvData));

        // Builds the first row's view from the adapter and clicks its like button; the same list
        // then drops cat without being reopened.
        lvData.getAdapter().getView(0, null, lvData).findViewById(R.id.imbtnLike).performClick();
        assertEquals(Arrays.asList("book"), MainActivityTest.words(lvData));
        assertFalse(favorites.checkFavorite("1019", "0"));

        shadowOf(favorite).clickMenuItem(android.R.id.home);
        // The home item finishes the activity.
        assertTrue(favorite.isFinishing());
    }

    @Test
    public void noFavoritesShowsText() {
        FavoriteActivity favorite = open(MainActivityTest.start());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.tvShow).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.lvData).getVisibility());
    }

    @Test
    public void loadedBannerSetsListBottomMargin() {
        FavoriteActivity favorite = open(MainActivityTest.start());
        shadowOf(Looper.getMainLooper()).idle();
        View lvData = favorite.findViewById(R.id.lvData);
        // After only the tasks due now have run, the margin is still 0; it equals the banner's
        // height once the clock moves on 500 ms.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) lvData.getLayoutParams()).bottomMargin);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int height = favorite.findViewById(R.id.av_banner).getHeight();
        // A positive height keeps the next check from passing as 0 equals 0.
        assertTrue(height > 0);
        assertEquals(height, ((ViewGroup.MarginLayoutParams) lvData.getLayoutParams()).bottomMargin);
    }
}
