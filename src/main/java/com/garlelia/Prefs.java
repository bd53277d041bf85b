package com.garlelia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in the SharedPreferences file "prefs" of the application context.
 */
public final class Prefs {

    private static final String NAME = "prefs";

    /** Keys stored at login (FragmentLogin, ActivityPeopleList); logout removes them. */
    private static final String[] LOGIN_KEYS = {"login", "password", "name", "qr_code", "user_id", "company", "area"};

    private static Prefs instance;

    public static synchronized Prefs getInstance() {
        if (instance == null)
            instance = new Prefs();
        return instance;
    }

    private Prefs() {
    }

    /**
     * Looked up on each call (Android caches the file's instance), so it always belongs to the
     * current application context.
     */
    private SharedPreferences preferences() {
        return WhiteApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean has(String key) {
        return preferences().contains(key);
    }

    /**
     * Null when the key is not stored.
     */
    public String getStr(String key) {
        return preferences().getString(key, null);
    }

    public String getStr(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putStr(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is not stored.
     */
    public long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    /**
     * False when the key is not stored.
     */
    public boolean getBool(String key) {
        return preferences().getBoolean(key, false);
    }

    public void putBool(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes the credentials and the person, company and area stored with them. The group
     * choice (user_type), the push token and the menu picture stay.
     */
    public void logout() {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
