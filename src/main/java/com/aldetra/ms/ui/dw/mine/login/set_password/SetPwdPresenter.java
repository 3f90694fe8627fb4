/*
 * Sends the registration request. It fills a parameter map from the phone, code, both passwords
 * and the scene, passes it through EncryptionUtil.encryption, and posts it to MsUrl.register. A
 * success return code hands the resulting UserBean to the view; any other code shows the server's
 * message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.login.set_password;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.mine.login.UserBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class SetPwdPresenter implements SetPwdContract.Presenter {

    private SetPwdContract.View view;

    SetPwdPresenter(SetPwdContract.View view) {
        this.view = view;
    }


    @Override
    public void register(String phone, String code, String pwd, String confirm ,int scene) {
        // The map is cleared first so entries from an earlier request are not sent again.
        map.clear();
        map.put("mobile",phone);
        map.put("code",code);
        map.put("pwd",pwd);
        map.put("pwd2",confirm);
        // The scene is sent as a string; for example 2 becomes "2".
        map.put("scene",""+scene);

        OkGo.<BaseResponse<UserBean>>post(MsUrl.register)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        // Only Constant.CALLBACK_SUCCESS reaches the view; every other code shows
                        // returnMsg.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.registerSuccess(response.body().getResult());
                        }else{
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

}
