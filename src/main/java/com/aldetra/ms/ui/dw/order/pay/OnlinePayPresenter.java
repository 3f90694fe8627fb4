/*
 * Fetches payment parameters for an order and hands them to the pay view. doPay clears the shared
 * request map and sends order_id and pay_code, encrypted, as POST params. A reply with return code
 * 100 passes the PayInfo and the same payCode to view.doPaySuccess; any other code shows the
 * server message.
 */
package com.aldetra.ms.ui.dw.order.pay;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.pay.PayInfo;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class OnlinePayPresenter implements OnlinePayContract.Presenter {
    private OnlinePayContract.View view;

    OnlinePayPresenter(OnlinePayContract.View view) {
        this.view = view;
    }

    @Override
    public void doPay(String orderId, final String payCode) {
        map.clear();
        // Appending an empty string turns a null orderId into the text null rather than failing.
        map.put("order_id", orderId + "");
        map.put("pay_code", payCode);
        OkGo.<BaseResponse<PayInfo>>post(MsUrl.doPay)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(
                        new TypeToken<BaseResponse<PayInfo>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<PayInfo>> response) {
                        // payCode is final so the callback can echo it; the view relies on that
                        // echo to choose between Alipay and WeChat.
                        if (response.body().getReturnCode() == 100) {
                            view.doPaySuccess(response.body().getResult(), payCode);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
