/*
 * Drives MainActivity through its views and menu. start builds the activity and runs the main
 * looper, and search types text and clicks the search button. words reads the Search items from a
 * list's adapter, and clickMenu clicks a menu item and returns the intent it started. The tests
 * cover the start list, prefix search from the button and the keyboard, the no-result view,
 * clearing, switching language, the store and share intents, and when the interstitial ad is
 * shown.
 */
package com.ixdanex.spanishenglishofflinedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdanex.spanishenglishofflinedictionary.Item.Search;
import com.ixdanex.spanishenglishofflinedictionary.Util.Funtions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted during setup, such as ad callbacks, so each test starts from a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void search(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edtTimKiem)).setText(text);
        activity.findViewById(R.id.imbtnSearch).performClick();
    }

    /**
     * The adapter must hold Search items; any other type fails the cast.
     */
    static List<String> words(ListView lvData) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < lvData.getAdapter().getCount(); i++) {
            words.add(((Search) lvData.getAdapter().getItem(i)).getWord());
        }
        return words;
    }

    static List<String> words(MainActivity activity) {
        return words((ListView) activity.findViewById(R.id.lvData));
    }

    /**
     * The no-result state needs both conditions: the text is visible and the list is gone.
     */
    static boolean noResultShown(MainActivity activity) {
        return activity.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.lvData).getVisibility() == View.GONE;
    }

    static Intent clickMenu(MainActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startListsEntriesByIdThenRerunsLastSearch() {
        MainActivity activity = start();
        assertEquals("0", Funtions.getDataNote(activity, "LG"));
        // With language "0" and no saved search, the list holds 40 entries starting house,
        // household, housewife, hot.
        assertEquals(40, words(activity).size());
        assertEquals(Arrays.asList("house", "household", "housewife", "hot"), words(activity).subList(0, 4));

        search(activity, "boo");
        // The search text is saved under the "His" note.
        assertEquals("boo", Funtions.getDataNote(activity, "His"));
        // A fresh start reruns the saved "boo" search instead of showing the 40-entry list.
        assertEquals(Arrays.asList("book", "bookstore", "bookshelf"), words(start()));
    }

    @Test
    public void searchListsPrefixMatchesFromButtonAndKeyboard() {
        MainActivity activity = start();
        // The spaces around "hous" are trimmed, and matching is by prefix.
        search(activity, " hous ");
        assertEquals(Arrays.asList("house", "household", "housewife"), words(activity));
        assertFalse(noResultShown(activity));

        EditText edtTimKiem = activity.findViewById(R.id.edtTimKiem);
        edtTimKiem.setText("bre");
        // The keyboard's search action runs the same search as the button.
        edtTimKiem.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("bread", "break", "breakfast"), words(activity));
    }

    @Test
    public void searchWithoutMatchOrBlankShowsNoResult() {
        MainActivity activity = start();
        search(activity, "xyz");
        assertTrue(words(activity).isEmpty());
        assertTrue(noResultShown(activity));
        // A search with no match leaves "His" empty.
        assertEquals("", Funtions.getDataNote(activity, "His"));

        search(activity, "hou");
        search(activity, "  ");
        assertTrue(words(activity).isEmpty());
        assertTrue(noResultShown(activity));
        // A blank search shows no result but keeps the earlier "hou" in "His".
        assertEquals("hou", Funtions.getDataNote(activity, "His"));
    }

    @Test
    public void clearEmptiesFieldAndListOnlyWhenFieldHasText() {
        MainActivity activity = start();
        EditText edtTimKiem = activity.findViewById(R.id.edtTimKiem);
        edtTimKiem.setText(" ");
        activity.findViewById(R.id.imbtnClear).performClick();
        // A field holding only a space counts as empty: clear does nothing and the 40 entries
        // stay.
        assertEquals(" ", edtTimKiem.getText().toString());
        assertEquals(40, words(activity).size());

        search(activity, "hou");
        activity.findViewById(R.id.imbtnClear).performClick();
        assertEquals("", edtTimKiem.getText().toString());
        assertTrue(words(activity).isEmpty());
        assertTrue(noResultShown(activity));
    }

    @Test
    public void languageItemTogglesTable() {
        MainActivity activity = start();
        TextView navLG = activity.findViewById(R.id.nav_LG);
        assertEquals("EN", navLG.getText().toString());

        navLG.performClick();
        // The label is read after the looper runs the work the toggle posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ES", navLG.getText().toString());
        assertEquals("1", Funtions.getDataNote(activity, "LG"));
        search(activity, "cas");
        // Table "1" holds the Spanish words, and "cas" matches five of them.
        assertEquals(Arrays.asList("casa", "casado", "casar", "caso", "castillo"), words(activity));

        navLG.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EN", navLG.getText().toString());
        search(activity, "cas");
        // Back on "0", the same prefix has no match.
        assertTrue(noResultShown(activity));
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        Intent chooser = clickMenu(start(), R.id.nav_Share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send whose text is the app's store page link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dictionary",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        Intent intent = clickMenu(start(), R.id.nav_MoreApp);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
    }

    @Test
    public void rateOpensStorePage() {
        Intent intent = clickMenu(start(), R.id.nav_Rating);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dictionary", intent.getDataString());
    }

    @Test
    public void interstitialShowsOnSixthThenEveryTenthSearch() {
        MainActivity activity = start();
        for (int i = 1; i <= 5; i++) {
            search(activity, "hou");
            search(activity, " ");
        }
        // Five non-blank searches, with blank ones between them, leave the ad that was loaded at
        // start still loaded.
        assertTrue(activity.interstitialAd.isLoaded());
        search(activity, "hou");
        // The sixth non-blank search shows it, and show clears the loaded flag.
        assertFalse(activity.interstitialAd.isLoaded());

        // Every 6th non-blank search asks for a new one when none is loaded.
        for (int i = 7; i <= 11; i++) {
            search(activity, "hou");
        }
        assertFalse(activity.interstitialAd.isLoaded());
        search(activity, "hou");
        // Search 12 comes six after the one that showed the ad, and loadAd marks the new one
        // loaded at once.
        assertTrue(activity.interstitialAd.isLoaded());

        for (int i = 13; i <= 15; i++) {
            search(activity, "hou");
        }
        assertTrue(activity.interstitialAd.isLoaded());
        // Searches 13 to 15 keep the ad; the 16th, ten after the first show, shows it again.
        search(activity, "hou");
        assertFalse(activity.interstitialAd.isLoaded());
        // Closing the shown interstitial requests the next one.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above runs the onAdClosed that show posted to the main looper.
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
