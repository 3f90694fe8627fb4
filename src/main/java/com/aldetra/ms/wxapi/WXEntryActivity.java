/*
 * onCreate and onNewIntent both pass the incoming intent to the SDK through WeChatPayHelper, whose
 * handleIntent calls onReq or onResp on this activity; the activity then finishes. onResp and
 * sendResponse are the two points that WXPayEntryActivity replaces and reuses.
 */
package com.aldetra.ms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldetra.ms.MyApplication;
import com.aldetra.ms.ui.dw.pay.WeChatPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here after a login request (and after a share, which needs no answer). A login
 * answer keeps its code in MyApplication.wxCode and is broadcast as "com.aldetra.wxbind" with its
 * errCode in "response". The screen shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest callback.
        setIntent(intent);
        handle(intent);
    }

    /**
     * handleIntent calls onResp before it returns.
     */
    private void handle(Intent intent) {
        WeChatPayHelper.getInstance().regToWx().handleIntent(intent, this);
        finish();
    }

    /**
     * Requests coming from WeChat get no answer.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The code is stored only on success, but the broadcast goes out either way so the
            // waiting screen can react to a failure. On failure, wxCode keeps its earlier value.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                MyApplication.wxCode = ((SendAuth.Resp) resp).code;
            }
            sendResponse("com.aldetra.wxbind", resp.errCode);
        }
    }

    /**
     * Sent inside the app only; the receivers are registered by the app's own screens.
     */
    void sendResponse(String action, int errCode) {
        sendBroadcast(new Intent(action).putExtra("response", errCode).setPackage(getPackageName()));
    }
}
