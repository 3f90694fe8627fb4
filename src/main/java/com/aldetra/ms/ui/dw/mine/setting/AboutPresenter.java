/*
 * Asks the server for the latest version of the buyer Android app and passes the parsed
 * VersionBean to the view on a success code. Any other return code only toasts the server message,
 * without calling back into the view.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.home.version.VersionBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 关于
 */

public class AboutPresenter implements AboutContract.Presenter {

    private AboutContract.View view;


    AboutPresenter(AboutContract.View view) {
        this.view = view;
    }

    @Override
    public void getVersionInfo() {
        // map is cleared so the request carries just app_object and app_type.
        map.clear();
        map.put("app_object","buyer");
        map.put("app_type","android");
        OkGo.<BaseResponse<VersionBean>>post(MsUrl.getVersionInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<VersionBean>>(new TypeToken<BaseResponse<VersionBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                           view.setVersionInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });

    }
}
