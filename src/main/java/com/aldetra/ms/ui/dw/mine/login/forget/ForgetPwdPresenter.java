/*
 * Requests a verification code for a phone and scene. The inherited shared map is cleared, filled,
 * run through EncryptionUtil.encryption and posted. The view is told only when the return code
 * matches Constant.CALLBACK_SUCCESS; otherwise the server's message is shown as a toast.
 */
package com.aldetra.ms.ui.dw.mine.login.forget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {

    private ForgetPwdContract.View view;

    ForgetPwdPresenter(ForgetPwdContract.View view){
        this.view = view;
    }

    @Override
    public void sendCode(String phone, int scene) {
        // The map is shared with the other presenters, so stale keys from their requests are
        // cleared before this one is built.
        map.clear();
        map.put("mobile",phone);
        map.put("scene",scene+"");
        OkGo.<BaseNoResultResponse>post(MsUrl.sendVerifyCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS){
                            view.sendCodeSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
