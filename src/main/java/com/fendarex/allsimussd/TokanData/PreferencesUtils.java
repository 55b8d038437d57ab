/*
 * Wraps one private SharedPreferences file. Every instance opens the same file, so a value set
 * through one instance is read through any other.
 */
package com.fendarex.allsimussd.TokanData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, such as the cached app catalog and the time it was fetched.
 */
public class PreferencesUtils {
    private static final String PREFS_NAME = "TOKAN DATA";

    private final SharedPreferences prefs;

    private PreferencesUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(Context context) {
        // Using the application context keeps no activity alive through the preferences.
        return new PreferencesUtils(context.getApplicationContext());
    }

    /** The stored value, or "" when there is none. */
    public String getPrefString(String key) {
        return prefs.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background.
        prefs.edit().putString(key, value).apply();
    }
}
