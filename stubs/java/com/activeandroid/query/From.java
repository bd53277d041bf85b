// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: a query on one table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.Date;
import java.util.List;

/**
 * SELECT * FROM the table, with an optional WHERE clause whose "?"s take the args as parameters.
 */
public final class From<T extends Model> {
    private final Class<T> type;
    private String where;
    private String[] args;

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String where) {
        this.where = where;
        this.args = null;
        return this;
    }

    /**
     * Booleans are bound as 1 or 0, dates as their milliseconds, anything else as its text.
     */
    public From<T> where(String where, Object... args) {
        this.where = where;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Boolean) {
                this.args[i] = (Boolean) arg ? "1" : "0";
            } else if (arg instanceof Date) {
                this.args[i] = String.valueOf(((Date) arg).getTime());
            } else {
                this.args[i] = arg != null ? arg.toString() : null;
            }
        }
        return this;
    }

    public List<T> execute() {
        return ActiveAndroid.select(type, where, args, false);
    }

    /**
     * The first matching row, or null when none matches.
     */
    public T executeSingle() {
        List<T> models = ActiveAndroid.select(type, where, args, true);
        return models.isEmpty() ? null : models.get(0);
    }
}
