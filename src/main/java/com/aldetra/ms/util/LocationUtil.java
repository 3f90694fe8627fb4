/*
 * Each getter falls back in a fixed order through get; the saved values come from PreferencesUtils
 * under Lat, Lng, ShortAddress and DetailAddress.
 */
package com.aldetra.ms.util;

import android.content.Context;

import com.aldetra.ms.MyApplication;

/**
 * The location the lists use: the one set in MyApplication (a picked address or the latest fix),
 * otherwise the saved device fix, otherwise the default place. The detail address is always the
 * saved device fix.
 */
public class LocationUtil {
    private static final String DEFAULT_ADDRESS = "福建省厦门市湖里区";

    public static String getLat(Context context) {
        return get(context, MyApplication.lat, "Lat", "24.517197");
    }

    public static String getLng(Context context) {
        return get(context, MyApplication.lng, "Lng", "118.156564");
    }

    public static String getShortAddress(Context context) {
        return get(context, MyApplication.customAddress, "ShortAddress", DEFAULT_ADDRESS);
    }

    /**
     * Ignores MyApplication, so a picked address never changes this value.
     */
    public static String getDetailAddress(Context context) {
        return PreferencesUtils.getString(context, "DetailAddress", DEFAULT_ADDRESS);
    }

    /**
     * Only null counts as unset: with MyApplication.lat null and nothing saved under Lat, getLat
     * returns "24.517197".
     */
    private static String get(Context context, String current, String key, String defValue) {
        return current != null ? current : PreferencesUtils.getString(context, key, defValue);
    }
}
