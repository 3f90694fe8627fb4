/*
 * Sends the three order-confirmation requests with OkGo and routes each reply to the view. Every
 * method clears and refills the shared parameter map, passes it through EncryptionUtil.encryption
 * as the POST params, and parses the body as a BaseResponse of the expected type through a Gson
 * TypeToken. A CALLBACK_SUCCESS return code delivers the result to the matching view callback.
 * getData and submitOrder also handle CALLBACK_NOT_TOKEN by calling view.onEmpty before showing
 * the server message; any other code only shows that message as a toast.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.pay.PayInfo;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class ConfirmPresenter implements ConfirmContract.Presenter {
    private ConfirmContract.View view;

    ConfirmPresenter(ConfirmContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(int shopId) {
        // The map is reused by every request, so clearing it first keeps keys such as require_time
        // from an earlier submit out of this request.
        map.clear();
        // Numbers are appended to an empty string because the map holds string values, so shopId
        // 12 is sent as "12".
        map.put("shop_id", shopId + "");
        OkGo.<BaseResponse<ConfirmBean>>post(MsUrl.checkOutOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ConfirmBean>>(new TypeToken<BaseResponse<ConfirmBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ConfirmBean>> response) {
                        // Inside onSuccess, the return code in the body decides the outcome, not
                        // the callback's name.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setData(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void submitOrder(int shopId, String requireTime, int addressId, int orderType, String payMethod, String remark, String selfDeduction) {
        map.clear();
        map.put("shop_id", shopId + "");
        map.put("require_time", requireTime);
        map.put("address_id", addressId + "");
        map.put("order_type", orderType + "");
        map.put("pay_method", payMethod);
        map.put("remark", remark);
        // selfDeduction is sent under the key from_user_score; every other argument goes out under
        // a key that matches its own name.
        map.put("from_user_score", selfDeduction);

        OkGo.<BaseResponse<SubmitBean>>post(MsUrl.submitOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<SubmitBean>>(new TypeToken<BaseResponse<SubmitBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SubmitBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.submitSuccess(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void doPay(int orderId, String payCode) {
        // Cleared for the same reason as in getData, so that submitOrder's keys do not travel with
        // the payment request.
        map.clear();
        map.put("order_id", orderId + "");
        map.put("pay_code", payCode);
        OkGo.<BaseResponse<PayInfo>>post(MsUrl.doPay)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(new TypeToken<BaseResponse<PayInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfo>> response) {
                        // Unlike the other two requests, there is no separate CALLBACK_NOT_TOKEN
                        // branch here, so that code ends in the plain toast below.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The payCode argument is captured by the anonymous callback and
                            // handed back together with the result.
                            view.doPaySuccess(response.body().getResult(), payCode);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
