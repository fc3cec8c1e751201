/*
 * Checks DataBase_Favorite directly. The limited list returns the 35 newest rows of one language
 * and the full list returns all of them. Languages stay apart, and deletelike removes duplicate
 * rows of one id and language only.
 */
package com.ixdanex.spanishenglishofflinedictionary.DataLocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdanex.spanishenglishofflinedictionary.Item.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataBase_FavoriteTest {

    private final DataBase_Favorite favorites = new DataBase_Favorite(RuntimeEnvironment.getApplication());

    @Test
    public void limitGivesNewestOfOneLanguage() {
        for (int i = 1; i <= 40; i++) {
            favorites.insert(new Search("" + i, "w" + i, "r" + i), "0");
        }
        favorites.insert(new Search("41", "w41", "r41"), "1");

        ArrayList<Search> limited = favorites.getData_Search_Limit("0");
        // With 40 rows in "0", newest first puts w40 at index 0 and w6 at index 34, since 40 − 34
        // = 6; w5 to w1 fall outside the limit.
        assertEquals(35, limited.size());
        assertEquals("w40", limited.get(0).getWord());
        assertEquals("r6", limited.get(34).getResult());
        assertEquals(40, favorites.getData_Search("0").size());
        assertEquals("41", favorites.getData_Search("1").get(0).getId());
        assertFalse(favorites.checkFavorite("41", "0"));
    }

    @Test
    public void deletelikeRemovesEveryRowOfThatIdAndLanguage() {
        favorites.insert(new Search("7", "book", "libro"), "0");
        // Inserting the same entry twice gives two rows, so checkFavorite turns false only if
        // deletelike removes both.
        favorites.insert(new Search("7", "book", "libro"), "0");
        favorites.insert(new Search("7", "casa", "house"), "1");

        favorites.deletelike("7", "0");
        assertFalse(favorites.checkFavorite("7", "0"));
        assertTrue(favorites.checkFavorite("7", "1"));
    }
}
