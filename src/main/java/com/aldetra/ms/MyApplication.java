/*
 * Keeps app-wide state in static fields that screens read and write directly, and stores the
 * application context for utilities that have none. At start it sets the context, loads the cached
 * user and subscribes itself to EventBus. Location is a round trip on the bus: ON_REQUEST asks
 * AmapLocationHelper for a fix, the LocationBean that comes back is checked here, and the outcome
 * is reposted as ON_RESULT or ON_ERROR.
 */
package com.aldetra.ms;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.aldetra.ms.amap.AmapLocationHelper;
import com.aldetra.ms.amap.LocationBean;
import com.aldetra.ms.ui.dw.mine.login.UserBean;
import com.aldetra.ms.util.AccountUtils;
import com.aldetra.ms.util.Constants;
import com.aldetra.ms.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the session and location state the screens share, the application context for the
 * context-free utilities, and relays location requests to AmapLocationHelper.
 */
public class MyApplication extends Application {
    /**
     * Logged in means non-null with a non-null token. Reloaded from AccountUtils at start and by
     * refreshUserBean; LogoutUtil sets it to null.
     */
    public static UserBean userBean;
    /**
     * Set by the WeChat auth callback before it sends the "com.aldetra.wxbind" broadcast.
     */
    public static String wxCode;
    public static String servicePhone;
    /**
     * Eatery verification status copied from the user center: 0 or 3 not verified, 1 verified.
     */
    public static int identifyStatus;
    /**
     * The location the lists use. LocationUtil falls back to the saved device fix while these are
     * null.
     */
    public static String lat, lng, customAddress, customDetailAddress;
    public static int audit;

    /**
     * Null until onCreate runs, so getContext and refreshUserBean only work after application
     * start.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Has to come before refreshUserBean, which hands this context to AccountUtils.
        context = this;
        refreshUserBean();
        // Registered for the life of the process; without it neither location subscriber below
        // would ever be called.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads userBean from the AccountUtils cache, e.g. right after saveUserCache.
     */
    public static void refreshUserBean() {
        userBean = AccountUtils.getUser(context);
    }

    /**
     * ON_REQUEST starts one location fix. AmapLocationHelper answers with a LocationBean, or with
     * ON_ERROR when it gets no location at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST request) {
        // ON_RESULT and ON_ERROR are posted under the same type and also arrive here; ignoring
        // them keeps every result from starting another fix.
        if (request == Constants.LOCATION_REQUEST.ON_REQUEST) {
            AmapLocationHelper.getInstance().getLocation(this);
        }
    }

    /**
     * A successful fix is saved under the keys LocationUtil and HomeLocationActivity read, becomes
     * the current location, and is announced with ON_RESULT. A failed one posts ON_ERROR.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationBean bean) {
        if (bean.getErrorCode() != 0) {
            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_ERROR);
            return;
        }
        // Stored as text, e.g. 31.2 becomes "31.2", the form the preference keys below hold.
        lat = String.valueOf(bean.getLatitude());
        lng = String.valueOf(bean.getLongitude());
        // Example: address empty, province "P", city "C", district null gives "PC"; text() turns
        // the null into "" instead of letting concatenation add the word "null".
        customDetailAddress = TextUtils.isEmpty(bean.getAddress())
                ? text(bean.getProvince()) + text(bean.getCity()) + text(bean.getDistrict()) : bean.getAddress();
        customAddress = TextUtils.isEmpty(bean.getPoiName()) ? customDetailAddress : bean.getPoiName();
        // Written after the statics so the saved keys and the in-memory location always hold the
        // same fix.
        PreferencesUtils.putString(this, "Lat", lat);
        PreferencesUtils.putString(this, "Lng", lng);
        PreferencesUtils.putString(this, "ShortAddress", customAddress);
        PreferencesUtils.putString(this, "DetailAddress", customDetailAddress);
        // Posted last, so ON_RESULT subscribers read the fields and preferences already updated.
        EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_RESULT);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
