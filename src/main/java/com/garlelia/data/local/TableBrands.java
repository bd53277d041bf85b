/*
 * Tracks per-brand user state in the brands table: a favorite flag and an optional note, with one
 * row per brand_id as long as rows are added through addItem or onLike. onLike and onDislike
 * toggle the flag, inserting or deleting rows as needed, and updateValue is the shared path for
 * writing a single column. The readers hasBrand, getNote and isBrandFavorite each query by
 * brand_id and fall back to false or null when no row exists. One lazily created instance is
 * shared through getInstance.
 */
package com.garlelia.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlelia.WhiteApp;

public class TableBrands extends SQLiteDB {

    private static TableBrands instance;

    /**
     * Created on the first call with the application context and reused afterwards.
     */
    public static TableBrands getInstance() {
        if (instance == null)
            instance = new TableBrands(WhiteApp.getContext());
        return instance;
    }

    public TableBrands(Context context) {
        super(context);
    }

    /**
     * Returns false and leaves the stored row untouched when the brand already exists; a null note
     * is left out so the column keeps its NULL default.
     */
    public final boolean addItem(long brandID, boolean isFavorite, String note) {
        if (hasBrand(brandID)) {
            return false;
        } else {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("brand_id", brandID);
            values.put("is_favorite", isFavorite ? 1 : 0);
            if (note != null) values.put("note", note);
            database.insert("brands", null, values);
            return true;
        }
    }

    public void onLike(long brandID) {
        // An existing row, for example one holding only a note, is flagged instead of being
        // duplicated.
        if (hasBrand(brandID))
            updateValue(brandID, "is_favorite", 1);
        else
            addItem(brandID, true, null);
    }

    public void onDislike(long brandID) {
        SQLiteDatabase database = this.getWritableDatabase();
        // A row with a note is kept with is_favorite set to 0 so the note survives; a row without
        // one is removed entirely.
        if (getNote(brandID) != null)
            updateValue(brandID, "is_favorite", 0);
        else
            database.delete("brands", "brand_id = ?", new String[]{String.valueOf(brandID)});
        database.close();
    }

    public boolean hasBrand(long brandID) {
        String sqlBrand =
                "SELECT * FROM brands " +
                        "WHERE brand_id = '" + brandID + "'";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlBrand, null);

        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public String getNote(long brandID) {
        String sqlQuery =
                "SELECT note FROM brands " +
                        "WHERE brand_id = '" + brandID + "'" +
                        " LIMIT 1";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlQuery, null);

        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean isBrandFavorite(long brandID) {
        String sqlBrand =
                "SELECT is_favorite FROM brands " +
                        "WHERE brand_id = '" + brandID + "'" +
                        " LIMIT 1";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlBrand, null);

        try {
            // No row yields false, so a brand that was never added reads as not favorite.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    public final void logAllBrands() {
        String sqlBrands = "SELECT * FROM brands";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlBrands, null);

        try {
            if (cursor.moveToFirst()) {
                long id;
                long brandID;
                int isFavorite;
                String note;

                // Column indices follow the CREATE TABLE order: id, brand_id, is_favorite, note.
                for (int i = 0; i < cursor.getCount(); i++) {
                    id = cursor.getLong(0);
                    brandID = cursor.getLong(1);
                    isFavorite = cursor.getInt(2);
                    note = cursor.getString(3);
                    Log.i(TableBrands.class.getSimpleName(), "id = " + id + " brand_id = " + brandID + " is_favorite = " + isFavorite + " note = " + note);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    public void updateValue(long brandID, String key, Object value) {
        SQLiteDatabase database = this.getWritableDatabase();
        // the value is bound as text so that quotes in it cannot alter the statement
        String update = "UPDATE brands SET " + key + " = ? WHERE brand_id = " + brandID;
        // is_favorite gets NUMERIC affinity from its BOOLEAN type, so the text "1" is stored as
        // the integer 1 and isBrandFavorite's getInt(0) == 1 check still matches.
        database.execSQL(update, new Object[]{String.valueOf(value)});
        database.close();
    }
}
