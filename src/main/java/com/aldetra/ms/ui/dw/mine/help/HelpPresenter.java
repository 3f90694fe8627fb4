/*
 * Sends the two help requests through OkGo as encrypted POST parameters and hands successful
 * results to the view it was built with. When the server reports a failure, its message is shown
 * as a short toast. Both methods reuse map, which is not declared here and so comes from an
 * implemented interface. As an interface field, it is one static instance shared by every
 * implementer.
 */
package com.aldetra.ms.ui.dw.mine.help;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseListResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class HelpPresenter implements HelpContract.Presenter {
    /**
     * Held for the presenter's lifetime and called from network callbacks, so a response that
     * arrives after the screen closes still reaches this view.
     */
    private HelpContract.View view;

    HelpPresenter(HelpContract.View view) {
        this.view = view;
    }

    @Override
    public void getHelpList() {
        // Clearing first stops entries left by an earlier request from being sent; the list
        // request adds no parameters of its own.
        map.clear();
        OkGo.<BaseListResponse<HelpBean>>post(MsUrl.getHelpList).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseListResponse<HelpBean>>(new TypeToken<BaseListResponse<HelpBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseListResponse<HelpBean>> response) {
                        // Any return code other than CALLBACK_SUCCESS only toasts the server
                        // message. On success the result goes to setHelpList even if it is null,
                        // and the list screen ignores a null list.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setHelpList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }


    @Override
    public void getHelpDetail(String helpId) {
        map.clear();
        // The id is the only parameter, and a null helpId from the intent is put as it is.
        map.put("id",helpId);
        OkGo.<BaseResponse<HelpInfoBean>>post(MsUrl.getHelpInfo).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HelpInfoBean>>(new TypeToken<BaseResponse<HelpInfoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HelpInfoBean>> response) {
                        // On success, setHelpInfo gets the result, and the detail screen ignores a
                        // null one.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setHelpInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

}
