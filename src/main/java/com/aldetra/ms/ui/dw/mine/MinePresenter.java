/*
 * Fetches the current user's profile for MineFragment with one POST request and routes the reply
 * to the view by return code.
 */
package com.aldetra.ms.ui.dw.mine;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.lang.reflect.Type;

public class MinePresenter implements MineContract.Presenter {

    private MineContract.View view;

    MinePresenter(MineContract.View view) {
        this.view = view;
    }

    @Override
    public void getUserInfo() {
        // Cleared first so that no parameters from an earlier call are sent again.
        map.clear();

        PostRequest<BaseResponse<MineUserBean>> request = OkGo.<BaseResponse<MineUserBean>>post(MsUrl.getUserInfo)
                .params(EncryptionUtil.encryption(map));
        // The TypeToken captures the full generic type, so JsonCallback can parse the nested
        // MineUserBean.
        Type type = new TypeToken<BaseResponse<MineUserBean>>() {
        }.getType();
        request.execute(new JsonCallback<BaseResponse<MineUserBean>>(type) {
            @Override
            public void onSuccess(Response<BaseResponse<MineUserBean>> response) {
                // A success code passes the result to setUserInfo. A token error goes to onEmpty,
                // which logs out. Any other code stops the refresh. Both failure paths toast the
                // server's message.
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    view.setUserInfo(response.body().getResult());
                } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                    view.onEmpty();
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                } else {
                    view.onNetError();
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<MineUserBean>> response) {
                // Transport or parse failures reach the view only as onNetError, which stops the
                // spinner.
                super.onError(response);
                view.onNetError();
            }
        });
    }

}
