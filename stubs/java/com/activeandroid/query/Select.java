// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the start of a query.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * new Select().from(type).where(...).execute() reads rows of the type's table.
 */
public final class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
