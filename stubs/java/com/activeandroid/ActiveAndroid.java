// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: its initialisation and the
// reflection between Model classes and their tables, on android.database.sqlite.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens the database "activeandroid.db". Each Model class gets its table (an "Id" INTEGER PRIMARY KEY
 * AUTOINCREMENT column and one column per @Column field) on its first use.
 */
public final class ActiveAndroid {
    static final String ID = "Id";
    /**
     * This stub always uses this file name, whereas ActiveAndroid reads the name from the
     * manifest's AA_DB_NAME and defaults to Application.db.
     */
    private static final String DATABASE_NAME = "activeandroid.db";

    private static SQLiteOpenHelper helper;
    /**
     * Model classes whose table was created in the open database.
     */
    private static final Set<Class<?>> tables = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * A second call here closes the open helper and starts over with an empty table set, whereas
     * ActiveAndroid ignores initialize once it is initialised.
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // onUpgrade does nothing in this stub, and the version stays 1; ActiveAndroid runs the
            // migration scripts from the app's assets there.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        tables.clear();
    }

    /**
     * Runs SELECT * FROM the type's table, with " WHERE " + where when where is not null and
     * LIMIT 1 when single, the args bound to its "?"s. Used by query.From.
     */
    public static <T extends Model> List<T> select(Class<T> type, String where, String[] args, boolean single) {
        String sql = "SELECT * FROM \"" + tableName(type) + "\""
                + (where != null ? " WHERE " + where : "") + (single ? " LIMIT 1" : "");
        List<T> models = new ArrayList<>();
        Cursor cursor = database(type).rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = type.getConstructor().newInstance();
                fill(model, cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // ActiveAndroid creates the tables of all models when the database is created, rather than
        // one at a time like this.
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type))
                    .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", \"").append(columnName(field)).append("\" ").append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static String tableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String name = columnName(field);
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void fill(Model model, Cursor cursor) throws IllegalAccessException {
        model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        for (Field field : columns(model.getClass())) {
            int index = cursor.getColumnIndexOrThrow(columnName(field));
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getLong(index) != 0);
            } else if (type == Date.class) {
                field.set(model, new Date(cursor.getLong(index)));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else {
                field.set(model, cursor.getLong(index));
            }
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }
}
