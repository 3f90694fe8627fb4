/*
 * Reads and writes strings in the app's "config" preferences file, the store that LocationUtil
 * falls back to.
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
