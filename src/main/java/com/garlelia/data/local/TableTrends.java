/*
 * Stores favorite trends as trend_id rows in the trends table of the shared database; a trend
 * counts as favorite while any row for it exists. addItem and deleteItem add and remove that
 * marker, isTrendFavorite checks it, and logAllTrends writes all rows to the log. getInstance
 * creates the helper once and reuses it.
 */
package com.garlelia.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlelia.WhiteApp;

public class TableTrends extends SQLiteDB {

    private static TableTrends instance;

    public static TableTrends getInstance() {
        if (instance == null)
            instance = new TableTrends(WhiteApp.getContext());
        return instance;
    }

    public TableTrends(Context context) {
        super(context);
    }

    /**
     * Inserts unconditionally, so adding a trend that is already present leaves two rows.
     */
    public final void addItem(long trendID) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("trend_id", trendID);
        database.insert("trends", null, values);
    }

    public void deleteItem(long trendID) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Removes all rows for this trend_id at once.
        database.delete("trends", "trend_id = ?", new String[]{String.valueOf(trendID)});
        database.close();
    }

    public boolean isTrendFavorite(long trendID) {
        String sqlTrend =
                "SELECT * FROM trends " +
                        "WHERE trend_id = '" + trendID + "'";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlTrend, null);

        try {
            // One or more matching rows means favorite.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public final void logAllTrends() {
        String sqlTrends = "SELECT * FROM trends";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlTrends, null);

        try {
            if (cursor.moveToFirst()) {
                long id;
                long trendID;

                // Column 0 is id and column 1 trend_id, following the table definition.
                for (int i = 0; i < cursor.getCount(); i++) {
                    id = cursor.getLong(0);
                    trendID = cursor.getLong(1);
                    Log.i(TableTrends.class.getSimpleName(), "id = " + id + " trend_id = " + trendID);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
