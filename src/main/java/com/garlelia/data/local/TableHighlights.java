/*
 * Records which highlights the user marked as favorite, one row per highlight_id in the highlights
 * table of the shared database. A row's presence is the favorite flag: addItem inserts it,
 * deleteItem removes it, isHighlightFavorite tests it, and logAllHighlights dumps every row to the
 * log. The instance from getInstance is created once and reused.
 */
package com.garlelia.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlelia.WhiteApp;

public class TableHighlights extends SQLiteDB {

    private static TableHighlights instance;

    public static TableHighlights getInstance() {
        if (instance == null)
            instance = new TableHighlights(WhiteApp.getContext());
        return instance;
    }

    public TableHighlights(Context context) {
        super(context);
    }

    /**
     * Inserts without checking for an existing row, so adding the same id twice stores two rows.
     */
    public final void addItem(long highlightID) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("highlight_id", highlightID);
        database.insert("highlights", null, values);
    }

    public void deleteItem(long highlightID) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Removes every row with this id, so one call also clears any duplicates left by addItem.
        database.delete("highlights", "highlight_id = ?", new String[]{String.valueOf(highlightID)});
        database.close();
    }

    public boolean isHighlightFavorite(long highlightID) {
        String sqlHighlight =
                "SELECT * FROM highlights " +
                        "WHERE highlight_id = '" + highlightID + "'";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlHighlight, null);

        try {
            // Any matching row, duplicates included, counts as favorite.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public final void logAllHighlights() {
        String sqlHighlights = "SELECT * FROM highlights";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlHighlights, null);

        try {
            if (cursor.moveToFirst()) {
                long id;
                long highlightID;

                // Column 0 is the autoincrement id and column 1 the highlight_id.
                for (int i = 0; i < cursor.getCount(); i++) {
                    id = cursor.getLong(0);
                    highlightID = cursor.getLong(1);
                    Log.i(TableHighlights.class.getSimpleName(), "id = " + id + " highlight_id = " + highlightID);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
