/*
 * Reports the outcome of a Tencent QQ login to the user with a short toast for success, failure or
 * cancellation; the listener keeps no state between callbacks.
 */
package com.aldetra.ms.qqapi;

import android.util.Log;

import com.aldetra.ms.util.currency.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ登陆回调处理
 */
public class BaseUiListener implements IUiListener {
    @Override
    public void onComplete(Object result) {
        ToastUtils.showShortToast("登录成功");
        // the login result carries access tokens, so its content is not logged
        Log.e("www", "result received");
    }

    @Override
    public void onError(UiError e) {
        ToastUtils.showShortToast("登录失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortToast("登录取消");
    }
}
