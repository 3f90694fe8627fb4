/*
 * Sends the two login requests with OkGo and turns each parsed BaseResponse into a view callback.
 * Both methods reuse the same map: it is cleared, filled with the request fields and passed
 * through EncryptionUtil.encryption to become the POST params. A success code leads to
 * loginSuccess. wxLogin also maps CALLBACK_NO_BIND to bindPhone and only shows a toast for other
 * codes.
 */
package com.aldetra.ms.ui.dw.mine.login;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;

    LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void login(String username, String password) {
        // Clearing first keeps fields from an earlier wxLogin, such as code, out of this request.
        map.clear();
        map.put("username", username);
        map.put("password", password);
        OkGo.<BaseResponse<UserBean>>post(MsUrl.login)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.loginSuccess(response.body().getResult());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserBean>> response) {
                        // JsonCallback's own error handling runs before the view is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void wxLogin(String code) {
        map.clear();
        map.put("code", code);
        OkGo.<BaseResponse<UserBean>>post(MsUrl.wxLogin)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.loginSuccess(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NO_BIND) {
                            // WeChat account not yet bound to a phone number
                            view.bindPhone(response.body().getResult());
                        } else {
                            // The view is not called here, so the screen stays as it was and only
                            // the server message appears.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
