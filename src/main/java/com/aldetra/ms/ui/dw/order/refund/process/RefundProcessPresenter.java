/*
 * Fetches an order's after-sale progress with one POST and routes the reply to the view by return
 * code. Success passes the result on, a missing-token code calls onEmpty, and any other code or a
 * transport error calls onNetError. The server's message is toasted for the two coded failures.
 */
package com.aldetra.ms.ui.dw.order.refund.process;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class RefundProcessPresenter implements RefundProcessContract.Presenter {
    private RefundProcessContract.View view;

    RefundProcessPresenter(RefundProcessContract.View view) {
        this.view = view;
    }

    @Override
    public void getRefundProcess(String orderCode) {
        // The map is cleared first so keys from an earlier request are not sent again.
        map.clear();
        map.put("order_sn", orderCode);
        // EncryptionUtil copies the map and adds the token, so the request carries order_sn plus
        // the token when a user is logged in.
        OkGo.<BaseResponse<RefundProcessBean>>post(MsUrl.getRefundProcess)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<RefundProcessBean>>(new TypeToken<BaseResponse<RefundProcessBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<RefundProcessBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setRefundProcess(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    // Unlike the coded failures, nothing is toasted here beyond what super.onError
                    // does.
                    @Override
                    public void onError(Response<BaseResponse<RefundProcessBean>> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
