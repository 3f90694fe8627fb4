/*
 * Lazily holds one helper instance. Each regToWx call creates a fresh WeChat API object on the
 * application context and registers the app id before returning it.
 */
package com.aldetra.ms.ui.dw.pay;

import com.aldetra.ms.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Gives the app's WeChat API, created on the application context and registered with the app id.
 */
public class WeChatPayHelper {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatPayHelper instance;

    private WeChatPayHelper() {
    }

    public static WeChatPayHelper getInstance() {
        if (instance == null) {
            instance = new WeChatPayHelper();
        }
        return instance;
    }

    public IWXAPI regToWx() {
        // The application context is used so the API object does not hold on to an activity.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }
}
