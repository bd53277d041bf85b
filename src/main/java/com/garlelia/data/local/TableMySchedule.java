/*
 * Keeps the user's personal schedule as event_id rows in my_schedule, where a row's presence marks
 * an event as added. addItem, deleteItem and isEventFavorite write, remove and test that marker,
 * and logAllEvents prints every row. getInstance hands out one lazily created instance.
 */
package com.garlelia.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlelia.WhiteApp;

public class TableMySchedule extends SQLiteDB {

    private static TableMySchedule instance;

    public static TableMySchedule getInstance() {
        if (instance == null)
            instance = new TableMySchedule(WhiteApp.getContext());
        return instance;
    }

    public TableMySchedule(Context context) {
        super(context);
    }

    /**
     * Does not check for an existing row, so repeated calls store duplicates of the same event_id.
     */
    public final void addItem(long eventID) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("event_id", eventID);
        database.insert("my_schedule", null, values);
    }

    public void deleteItem(long eventID) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Deletes every row carrying this event_id, duplicates included.
        database.delete("my_schedule", "event_id = ?", new String[]{String.valueOf(eventID)});
        database.close();
    }

    public boolean isEventFavorite(long eventID) {
        String sqlEvent =
                "SELECT * FROM my_schedule " +
                        "WHERE event_id = '" + eventID + "'";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlEvent, null);

        try {
            // True as soon as at least one row matches.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public final void logAllEvents() {
        String sqlEvents = "SELECT * FROM my_schedule";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlEvents, null);

        try {
            if (cursor.moveToFirst()) {
                long id;
                long eventID;

                // Reads id from column 0 and event_id from column 1, advancing the cursor once per
                // row.
                for (int i = 0; i < cursor.getCount(); i++) {
                    id = cursor.getLong(0);
                    eventID = cursor.getLong(1);
                    Log.i(TableMySchedule.class.getSimpleName(), "id = " + id + " event_id = " + eventID);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
