// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the base class of stored rows.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * One row of the table named by the subclass's @Table; its @Column fields are the columns.
 * Subclasses need a public no-argument constructor.
 */
public abstract class Model {
    /**
     * Value of the "Id" column, null until the first save.
     */
    Long id;

    /**
     * Inserts the row on the first call, replaces the row with this id afterwards.
     */
    public final void save() {
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        ContentValues values = ActiveAndroid.values(this);
        if (id != null) {
            values.put(ActiveAndroid.ID, id);
        }
        id = db.insertWithOnConflict(ActiveAndroid.tableName(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void delete() {
        ActiveAndroid.database(getClass()).delete(ActiveAndroid.tableName(getClass()),
                ActiveAndroid.ID + "=?", new String[]{String.valueOf(id)});
    }
}
