/*
 * Keeps the user's favorite Search entries in table en_es, opened through DataBase_Helper. Each
 * favorite is identified by its entry id together with a topic value. id_tong is an auto-assigned
 * integer key that records insertion order, so the listings come newest first. Every method asks
 * the helper for its own writable database, and only deletelike closes it.
 */
package com.ixdanex.spanishenglishofflinedictionary.DataLocal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdanex.spanishenglishofflinedictionary.Item.Search;

import java.util.ArrayList;

public class DataBase_Favorite {

    /**
     * These are the column names shared by the DDL, the inserts and the queries, so renaming one
     * changes all of them at once.
     */
    static final String TAB_Name = "en_es", id_tong = "id_tong", id = "id", word = "word", result = "result"
            , topic = "topic";

    private DataBase_Helper dbhelper;


    public DataBase_Favorite(Context ct) {
        dbhelper = new DataBase_Helper(ct);
    }

    /**
     * DataBase_Helper.onCreate runs this text. Because id_tong is an integer primary key, SQLite
     * fills it in when an insert leaves it out.
     */
    public static String getCreateTable() {
        return ("Create Table " + TAB_Name + "(" +
                id_tong + " integer primary key," +
                id + " text," +
                word + " text," +
                result + " text," +
                topic + " text" +
                ")");
    }

    /**
     * id_tong is left out on purpose, so each insert gets the next key.
     */
    private ContentValues taoGiaTriContent(Search s, String top) {
        ContentValues cv = new ContentValues();

        cv.put(id, s.getId());
        cv.put(word, s.getWord());
        cv.put(result, s.getResult());
        cv.put(topic, top);

        return cv;
    }

    /**
     * No duplicate check is made, so saving the same id and topic twice stores two rows. Use
     * checkFavorite first; deletelike removes every row that matches.
     */
    public void insert(Search s, String top) {

        ContentValues cv = taoGiaTriContent(s, top);
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        db.insert(TAB_Name, null, cv);
    }

    public void deletelike(String id1, String topi) {

        SQLiteDatabase db = dbhelper.getWritableDatabase();
        String sql = "delete from " + TAB_Name + " where " + id + " = ? and " + topic + " = ?";

        // String.valueOf turns a null argument into the text "null", which then matches only rows
        // storing that literal text.
        db.execSQL(sql, new Object[]{String.valueOf(id1), String.valueOf(topi)});
        db.close();
    }

    public ArrayList<Search> getData_Search(String top) {

        ArrayList<Search> arrayList = new ArrayList<>();

        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // Sorting id_tong in descending order lists the most recently saved favorites first.
        String sql = "SELECT * FROM " + TAB_Name + " where " + topic + " = ? order by " + id_tong + " desc";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(top)});

        if (cursor.moveToFirst()) {
            // The loop ends when moveToNext returns false after the last row. The
            // non-short-circuit & still evaluates isAfterLast on each pass.
            do {
                // Index 0 is id_tong, so columns 1, 2 and 3 are id, word and result, in the order
                // the Search constructor receives them.
                arrayList.add(new Search(cursor.getString(1), cursor.getString(2), cursor.getString(3)));

            } while (cursor.moveToNext() & !cursor.isAfterLast());
        }

        cursor.close();

        return arrayList;
    }

    public ArrayList<Search> getData_Search_Limit(String top) {

        ArrayList<Search> arrayList = new ArrayList<>();

        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // This is the same newest-first listing, capped at 35 rows.
        String sql = "SELECT * FROM " + TAB_Name + " where " + topic + " = ? order by " + id_tong + " desc limit 35";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(top)});

        if (cursor.moveToFirst()) {
            do {
                arrayList.add(new Search(cursor.getString(1), cursor.getString(2), cursor.getString(3)));

            } while (cursor.moveToNext() & !cursor.isAfterLast());
        }

        cursor.close();

        return arrayList;
    }

    /**
     * Counts the rows that match both the id and the topic. For example, two saved copies give a
     * count of 2, and any count above 0 returns true.
     */
    public Boolean checkFavorite(String ids, String topi) {

        SQLiteDatabase db = dbhelper.getWritableDatabase();
        String sql = "select * from " + TAB_Name + " where " + id + " = ? and " + topic + " = ?";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ids), String.valueOf(topi)});

        int count = 0;

        if (cursor.moveToFirst()) {
            do {
                count++;
            } while (cursor.moveToNext() & !cursor.isAfterLast());
        }

        cursor.close();

        if (count > 0) {
            return true;
        } else
            return false;
    }
}
