/*
 * Fetches the agreement with a POST that sends no fields of its own and passes the result to the
 * view. A reply with the success code goes to setAgreement. Any other code only shows the server's
 * message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class AgreementPresenter implements AgreementContract.Presenter {

    /**
     * The screen that gets the result. It is set once in the constructor and used from inside the
     * network callback.
     */
    private AgreementContract.View view;

    AgreementPresenter(AgreementContract.View view){
        this.view = view;
    }

    @Override
    public void getAgreement() {
        // Clearing the request map first keeps keys left by an earlier request from being sent;
        // the request then carries only what EncryptionUtil.encryption makes of the empty map.
        map.clear();
        OkGo.<BaseResponse<AgreementBean>>post(MsUrl.getAgreement)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<AgreementBean>>(new TypeToken<BaseResponse<AgreementBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AgreementBean>> response) {
                        // The body's result is passed on even if it is null;
                        // AgreementActivity.setAgreement checks for null.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setAgreement(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
