/*
 * All flags share one private preferences file named "flags". Reads default to true, and writes
 * use apply, which updates memory at once and writes to disk in the background.
 */
package com.km.makemetall.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in SharedPreferences; a flag never stored reads true.
 */
public class FlagStore {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
