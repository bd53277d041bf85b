/*
 * Opens the SQLite database file "white" at schema version 11 and defines every table the Table*
 * helpers use, so whichever subclass opens it first creates all five tables. onUpgrade discards
 * stored data and rebuilds the schema whenever the version rises. The remaining helpers take a
 * table name and count, test or clear that table's rows.
 */
package com.garlelia.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "white";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates every table.
     */
    private static final int DATABASE_VERSION = 11;

    public SQLiteDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        //on db / table creation
        String CREATE_MENU_TABLE = "CREATE TABLE menu(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, icon TEXT, action TEXT NOT NULL, active TEXT NOT NULL, link TEXT)";
        // The note column may stay NULL; TableBrands keeps a row that has a note even when its
        // is_favorite is 0.
        String CREATE_BRANDS_TABLE = "CREATE TABLE brands(id INTEGER PRIMARY KEY AUTOINCREMENT, brand_id INTEGER NOT NULL, is_favorite BOOLEAN NOT NULL, note TEXT DEFAULT NULL)";
        String CREATE_HIGHLIGHTS_TABLE = "CREATE TABLE highlights(id INTEGER PRIMARY KEY AUTOINCREMENT, highlight_id INTEGER NOT NULL)";
        String CREATE_TRENDS_TABLE = "CREATE TABLE trends(id INTEGER PRIMARY KEY AUTOINCREMENT, trend_id INTEGER NOT NULL)";
        String CREATE_MY_SCHEDULE_TABLE = "CREATE TABLE my_schedule(id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL)";
        db.execSQL(CREATE_MENU_TABLE);
        db.execSQL(CREATE_BRANDS_TABLE);
        db.execSQL(CREATE_HIGHLIGHTS_TABLE);
        db.execSQL(CREATE_TRENDS_TABLE);
        db.execSQL(CREATE_MY_SCHEDULE_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped before onCreate runs because its CREATE TABLE statements fail on a
        // table that already exists; the web and favorites drops cover tables onCreate does not
        // make.
        db.execSQL("DROP TABLE IF EXISTS menu");
        db.execSQL("DROP TABLE IF EXISTS brands");
        db.execSQL("DROP TABLE IF EXISTS highlights");
        db.execSQL("DROP TABLE IF EXISTS trends");
        db.execSQL("DROP TABLE IF EXISTS my_schedule");
        db.execSQL("DROP TABLE IF EXISTS web");
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }

    /**
     * tableName goes straight into the SQL, so it must be one of the table names defined above.
     */
    public final boolean isTableEmpty(String tableName) {
        String countQuery = "SELECT COUNT(*)"
                + " FROM " + tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        try {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            // COUNT(*) always returns exactly one row, so moveToFirst succeeds, and an empty table
            // gives 0 and therefore true.
            return count <= 0;
        } finally {
            cursor.close();
        }
    }

    public final void deleteAllItems(String tableName) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM " + tableName);
    }

    /**
     * Counts rows by loading the whole table into a cursor rather than counting in SQL.
     */
    public final int getCount(String tableName) {
        String query = "SELECT * FROM " + tableName;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
