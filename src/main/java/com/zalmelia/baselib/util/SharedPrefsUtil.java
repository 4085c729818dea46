/*
 * Process-wide wrapper around one private SharedPreferences file. getInstance returns null until
 * init has run, and each write commits synchronously.
 */
package com.zalmelia.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具，需先在Application中init
 */
public class SharedPrefsUtil {

    private static SharedPrefsUtil instance;
    private SharedPreferences prefs;

    private SharedPrefsUtil(Context context) {
        prefs = context.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Uses the application context so the singleton does not hold an activity; calling init
        // again replaces the instance.
        instance = new SharedPrefsUtil(context.getApplicationContext());
    }

    public static SharedPrefsUtil getInstance() {
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Writes the value by its runtime type. Any other type, including null, is skipped, and the
     * commit then writes nothing new.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.commit();
    }
}
