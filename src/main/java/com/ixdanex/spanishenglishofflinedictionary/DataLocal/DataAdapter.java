/*
 * Runs read-only word lookups against a dictionary database prepared by DataBaseHelper. Callers
 * must call createDatabase and then open before any query, because mDb is assigned only in open.
 * Each query picks table_en_ind when topic is "0" and table_ind_en otherwise. It returns at most
 * 100 rows, each turned into a Search from columns 2, 3 and 4.
 */
package com.ixdanex.spanishenglishofflinedictionary.DataLocal;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixdanex.spanishenglishofflinedictionary.Item.Search;

import java.io.IOException;
import java.util.ArrayList;

public class DataAdapter {

    protected static final String TAG = "DataAdapter";

    private final Context mContext;
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;

    public DataAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * A failing IOException is logged and rethrown as an Error, which callers are not forced to
     * catch. The method returns this so that calls can be chained.
     */
    public DataAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * The helper's openDataBase is called and then closed, and the handle kept in mDb comes from
     * getReadableDatabase. Any SQLException is logged and passed on to the caller.
     */
    public DataAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * Does a prefix match: a term of "cas" is bound as the pattern "cas%", so it finds words
     * starting with "cas". With topic "0", rows come back in the table's own order. Any other
     * topic sorts them by word.
     */
    public ArrayList<Search> getDataSearch(String term, String topic) {

        String sql;
        try {
            if (topic.equals("0")) {
                sql = "SELECT * FROM table_en_ind where word like ?  limit 100";
            } else {
                sql = "SELECT * FROM table_ind_en where word like ? order by word limit 100";
            }
            Cursor mCur = mDb.rawQuery(sql, new String[]{term + "%"});
            if (mCur != null) {
                // From its start position before the first row, moveToNext lands on the first row.
                // On an empty result it goes past the end, so the loop below adds nothing.
                mCur.moveToNext();
            }

            ArrayList<Search> arrayList = new ArrayList<Search>();

            while (!mCur.isAfterLast()) {

                // The columns are read by index and trimmed. A NULL in column 2, 3 or 4 makes trim
                // throw a NullPointerException.
                arrayList.add(new Search(mCur.getString(2).trim(), mCur.getString(3).trim(), mCur.getString(4).trim()));

                mCur.moveToNext();
            }

            mCur.close();
            return arrayList;
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }
    }

    /**
     * Returns the first 100 rows by _id for the chosen table, with no word filter.
     */
    public ArrayList<Search> getDataSearch_Limit(String topic) {

        String sql;
        try {
            if (topic.equals("0")) {
                sql = "SELECT * FROM table_en_ind order by _id limit 100";
            } else {
                sql = "SELECT * FROM table_ind_en order by _id limit 100";
            }
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                mCur.moveToNext();
            }

            ArrayList<Search> arrayList = new ArrayList<Search>();

            while (!mCur.isAfterLast()) {

                arrayList.add(new Search(mCur.getString(2).trim(), mCur.getString(3).trim(), mCur.getString(4).trim()));

                mCur.moveToNext();
            }

            mCur.close();
            return arrayList;
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }
    }

}
