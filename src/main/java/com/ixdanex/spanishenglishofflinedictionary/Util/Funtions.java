/*
 * Stores and fetches string notes by key in a single private SharedPreferences file, shared by
 * every caller with a Context.
 */
package com.ixdanex.spanishenglishofflinedictionary.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class Funtions {
    static String Record = "DataNote_English_Kids";
    public static String getDataNote(Context context,String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(Record, context.MODE_PRIVATE);
        // A key that was never saved yields the empty string.
        return sharedPref.getString(key, "");
    }
    public static void setDataNote(Context context, String name, String valuename) {
        SharedPreferences sharedPref = context.getSharedPreferences(Record, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(name);
        editor.putString(name, valuename);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }
}
