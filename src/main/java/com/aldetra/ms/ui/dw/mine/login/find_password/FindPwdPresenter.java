/*
 * Sends the resend-code and reset-password requests for the find-password screen. Each method
 * fills the inherited map, passes it through EncryptionUtil.encryption as POST parameters, and
 * calls the matching view callback when the server's return code equals Constant.CALLBACK_SUCCESS.
 * Any other code shows the server's message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.login.find_password;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class FindPwdPresenter implements FindPwdContract.Presenter {

    private FindPwdContract.View view;

    FindPwdPresenter(FindPwdContract.View view){
        this.view = view;
    }

    @Override
    public void sendCode(String phone, int scene) {
        // map is not declared here, so it comes from the presenter interfaces, where a field is
        // static and shared by every implementing presenter. Clearing it first drops keys left by
        // an earlier request, such as code or newpwd.
        map.clear();
        map.put("mobile",phone);
        map.put("scene",scene+"");
        OkGo.<BaseNoResultResponse>post(MsUrl.sendVerifyCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Only a completed response reaches onSuccess; the body's return code then
                        // decides between the view callback and a toast.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS){
                            view.sendCodeSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void findPwd(String phone, String code, String newPwd, String surePwd, int scene) {
        map.clear();
        map.put("mobile",phone);
        map.put("code",code);
        map.put("newpwd",newPwd);
        map.put("surepwd",surePwd);
        map.put("scene",scene+"");
        OkGo.<BaseNoResultResponse>post(MsUrl.findPwd)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // The view is only told on the success code, so the activity stays open
                        // with its inputs intact after any rejected reset.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS){
                            view.findPwdSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
