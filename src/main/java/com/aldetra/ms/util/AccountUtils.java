/*
 * Saves, reads and clears the logged-in user in the "account" preferences file, separate from
 * PreferencesUtils' "config" file. The user is stored as one Gson JSON string under "user".
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldetra.ms.ui.dw.mine.login.UserBean;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user as JSON in its own preferences file.
 */
public class AccountUtils {
    private static final String NAME = "account";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserCache(Context context, UserBean userBean) {
        // apply writes in the background, but getUser in this process sees the new value at once.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
    }

    /**
     * Null when no user is saved.
     */
    public static UserBean getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    public static void removeUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }
}
