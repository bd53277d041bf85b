/*
 * Caches menu entries in the menu table and rebuilds an ItemMenu from them. addItem writes one
 * ElementMenu per row. getMenu reads every row back in table order, maps the columns by position
 * into new ElementMenu objects, and passes the list to ItemMenu.init before returning it. The
 * shared instance comes from getInstance.
 */
package com.garlelia.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlelia.WhiteApp;
import com.garlelia.data.items.ItemMenu;
import com.garlelia.data.items.ItemTitle;
import com.garlelia.data.items.elements.ElementMenu;

import java.util.ArrayList;
import java.util.List;

public class TableMenu extends SQLiteDB {

    private static TableMenu instance;

    public static TableMenu getInstance() {
        if (instance == null)
            instance = new TableMenu(WhiteApp.getContext());
        return instance;
    }

    public TableMenu(Context context) {
        super(context);
    }

    public final void addItem(ElementMenu item) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues value = new ContentValues();
        // Only the English title is stored; title and action are NOT NULL columns, so insert adds
        // no row for an entry missing either one.
        value.put("title", item.title.en);
        value.put("icon", item.icon);
        value.put("action", item.action);
        value.put("active", item.active);
        value.put("link", item.link);
        database.insert("menu", null, value);
    }

    public final ItemMenu getMenu() {
        ItemMenu menu = new ItemMenu();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM menu", null);

        List<ElementMenu> menuList = new ArrayList<>();

        try {
            if (cursor.moveToFirst()) {
                ElementMenu item;
                ItemTitle title;

                // Indices match the CREATE TABLE order: id, title, icon, action, active, link.
                for (int i = 0; i < cursor.getCount(); i++) {
                    item = new ElementMenu();
                    title = new ItemTitle();

                    // The row id becomes localId, a value the stored element never supplied.
                    item.localId = cursor.getLong(0);
                    // Only the en field of the rebuilt title is set, since nothing else was
                    // stored.
                    title.en = cursor.getString(1);
                    item.title = title;

                    item.icon = cursor.getString(2);
                    item.action = cursor.getString(3);
                    item.active = cursor.getString(4);
                    item.link = cursor.getString(5);

                    menuList.add(item);

                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }

        // An empty table still produces an ItemMenu holding an empty list before init runs.
        menu.menu = menuList;
        menu.init();

        return menu;
    }

}
