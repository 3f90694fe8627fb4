/*
 * Sends the bind-phone screen's two POST requests through OkGo: one asks for a verification code,
 * the other binds the phone using the code, openId and both passwords. Each method refills the
 * map, encrypts it with EncryptionUtil into request parameters, and in onSuccess compares the
 * return code with Constant.CALLBACK_SUCCESS. A match calls the view; any other code toasts the
 * server's message.
 */
package com.aldetra.ms.ui.dw.mine.login.bind_phone;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.mine.login.UserBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class BindPhonePresenter implements BindPhoneContract.Presenter {

    private BindPhoneContract.View view;

    BindPhonePresenter(BindPhoneContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCode(String phone, int scene) {
        // map is not local to this method. Clearing it first keeps stale keys from going out with
        // this request, for example "pwd" or "openid" left over from an earlier bind attempt.
        map.clear();
        map.put("mobile", phone);
        // Sends the scene as its decimal text, so a scene of 3 becomes "3".
        map.put("scene", scene + "");
        PostRequest<BaseNoResultResponse> request = OkGo
                .<BaseNoResultResponse>post(MsUrl.sendVerifyCode)
                .params(EncryptionUtil.encryption(map));
        // A plain class literal is enough here because this response carries no generic result.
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
    public void wxBindPhone(String phone, String code, int scene, String openId, String pwd, String pwd2) {
        map.clear();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("scene", scene + "");
        map.put("openid", openId);
        map.put("pwd", pwd);
        map.put("pwd2", pwd2);
        PostRequest<BaseResponse<UserBean>> request = OkGo
                .<BaseResponse<UserBean>>post(MsUrl.bindWx)
                .params(EncryptionUtil.encryption(map));
        // The anonymous TypeToken subclass keeps the UserBean type argument available at runtime,
        // which a class literal cannot express, so the callback can parse the nested result.
        request.execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserBean>> response) {
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    // Whatever getResult returns is passed to the view as-is, and the view caches
                    // it.
                    view.wxBindPhoneSuccess(response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }
}
