/*
 * Sends the code-entry screen's POST requests through OkGo: one requests a new code, the other
 * checks the entered code for a phone and scene. Both refill the map, encrypt it with
 * EncryptionUtil, and compare the reply's return code with Constant.CALLBACK_SUCCESS. Success
 * calls the view; anything else toasts the server message.
 */
package com.aldetra.ms.ui.dw.mine.login.code;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class EnterCodePresenter implements EnterCodeContract.Presenter {
    private EnterCodeContract.View view;

    EnterCodePresenter(EnterCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCode(String phone, int scene) {
        // map is not local to this method. Clearing it keeps a "code" key from an earlier check
        // out of this send request.
        map.clear();
        map.put("mobile", phone);
        map.put("scene", scene + "");
        PostRequest<BaseNoResultResponse> request = OkGo
                .<BaseNoResultResponse>post(MsUrl.sendVerifyCode)
                .params(EncryptionUtil.encryption(map));
        request.execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
            @Override
            public void onSuccess(Response<BaseNoResultResponse> response) {
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    view.sendCodeSuccess();
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }

    @Override
    public void checkCode(String phone, String code, int scene) {
        // Cleared here too, so only mobile, code and scene are sent.
        map.clear();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("scene", scene + "");
        PostRequest<BaseNoResultResponse> request = OkGo
                .<BaseNoResultResponse>post(MsUrl.checkVerifyCode)
                .params(EncryptionUtil.encryption(map));
        // The check reply carries no result, so a class literal is enough for parsing it.
        request.execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
            @Override
            public void onSuccess(Response<BaseNoResultResponse> response) {
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    // The activity uses this call to move on to setting the password.
                    view.checkCodeSuccess();
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }
}
