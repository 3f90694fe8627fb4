/*
 * Fetches the category tree by posting an encrypted, empty parameter map to the classify endpoint
 * and parsing the reply as a list of first-level beans. On a success code the list goes to the
 * view; otherwise the server's message is shown as a toast.
 */
package com.aldetra.ms.ui.dw.classify;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ClassifyPresenter implements ClassifyContract.Presenter {
    private ClassifyContract.View view;

    ClassifyPresenter(ClassifyContract.View view) {
        this.view = view;
    }

    @Override
    public void getClassifyData() {
        OkGo.<BaseResponse<List<ClassifyFirstBean>>>post(MsUrl.getClassifyData)
                .params(EncryptionUtil.encryption(new HashMap()))
                .execute(new JsonCallback<BaseResponse<List<ClassifyFirstBean>>>(new TypeToken<BaseResponse<List<ClassifyFirstBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ClassifyFirstBean>>> response) {
                        // Only a return code equal to Constant.CALLBACK_SUCCESS reaches the view,
                        // which in turn ignores a null or empty result.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setClassifyData(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
