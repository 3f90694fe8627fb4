/*
 * Asks the server to send a verification code by posting the mobile number and scene through
 * EncryptionUtil. When the reply carries the success code, the view's sendCodeSuccess is called.
 * Any other code shows the server's message as a toast and the screen stays as it is.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;

    RegisterPresenter(RegisterContract.View view){
        this.view = view;
    }

    @Override
    public void sendCode(String mobile, int scene) {
        // The map is cleared so that only mobile and scene go into this request.
        map.clear();
        map.put("mobile", mobile);
        // The scene is sent as text; for example, 3 becomes "3".
        map.put("scene", scene + "");
        OkGo.<BaseNoResultResponse>post(MsUrl.sendVerifyCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Only a success return code moves the user on; any other code shows the
                        // server's message and the user stays on this screen.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.sendCodeSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
