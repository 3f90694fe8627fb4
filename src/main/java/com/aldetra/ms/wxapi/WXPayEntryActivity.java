/*
 * Reuses WXEntryActivity's intent handling and sendResponse but replaces onResp, so here pay
 * answers are broadcast and sign-in answers are dropped.
 */
package com.aldetra.ms.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat returns here after a payment; the answer is broadcast as "com.aldetra.wxpay" with its
 * errCode in "response".
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendResponse("com.aldetra.wxpay", resp.errCode);
        }
    }
}
