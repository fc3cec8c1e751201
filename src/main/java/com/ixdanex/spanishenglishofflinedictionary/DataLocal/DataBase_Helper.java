/*
 * Opens the favorites database DB_En_Es at schema version 1 and builds its single table from
 * DataBase_Favorite's DDL.
 */
package com.ixdanex.spanishenglishofflinedictionary.DataLocal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase_Helper extends SQLiteOpenHelper {

    static final String DB_Name = "DB_En_Es";

    public DataBase_Helper(Context ctx) {
        super(ctx, DB_Name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // onCreate runs only when the database file does not exist yet.
        String sql_ds = DataBase_Favorite.getCreateTable();

        db.execSQL(sql_ds);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
