/*
 * Sends the old, new and confirm passwords to the updateInfo endpoint. A success return code
 * triggers onUpdateInfoSuccess on the view; any other code only toasts the server's message. It
 * does no checking itself and relies on the caller having validated the fields.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 修改密码
 */

public class ModifyPwdPresenter  implements ModifyPwdContract.Presenter{

    private ModifyPwdContract.View view;

    ModifyPwdPresenter(ModifyPwdContract.View view){
        this.view = view;
    }

    @Override
    public void updateInfo(String password, String newPassword, String password2) {
        // Clearing leaves exactly old_passwd, new_passwd and check_passwd in map for this request.
        map.clear();
        map.put("old_passwd",password);
        map.put("new_passwd",newPassword);
        map.put("check_passwd",password2);

        OkGo.<BaseNoResultResponse>post(MsUrl.updateInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Only the return code decides the outcome; a parsed body with any other
                        // code is reported as a toast and nothing more.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.onUpdateInfoSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
