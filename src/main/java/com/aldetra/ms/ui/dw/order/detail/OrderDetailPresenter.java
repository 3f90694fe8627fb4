/*
 * Sends the order-detail screen's five order actions to the server and routes each reply back to
 * the view. Every public method follows the same path. It clears the shared request map, fills it
 * with the order number (plus coordinates for a reorder), passes it through
 * EncryptionUtil.encryption as POST params, and compares the reply's return code with
 * Constant.CALLBACK_SUCCESS. A match calls the matching view method, and any other code shows the
 * server's message in a short toast. The only state the calls share is that map and the view
 * passed in at construction.
 */
package com.aldetra.ms.ui.dw.order.detail;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private OrderDetailContract.View view;

    OrderDetailPresenter(OrderDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getOrderDetail(String orderSn) {
        // Clearing first drops keys left by an earlier call, such as lat and lng from againOrder,
        // which would otherwise be sent along with this request.
        map.clear();
        map.put("order_sn", orderSn);
        // The TypeToken carries the generic BaseResponse<OrderDetailBean> type to JsonCallback,
        // since a plain class literal cannot express the type argument.
        OkGo.<BaseResponse<OrderDetailBean>>post(MsUrl.getOrderDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderDetailBean>>(
                        new TypeToken<BaseResponse<OrderDetailBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {
                        // onSuccess runs for a delivered reply; a return code other than the
                        // success constant is the server declining the request and ends in the
                        // toast branch.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setOrderDetail(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(String orderSn) {
        map.clear();
        map.put("order_sn", orderSn);
        // Cancel, urge and receive expect no payload, so they parse into BaseNoResultResponse with
        // a plain class token and only signal success to the view.
        OkGo.<BaseNoResultResponse>post(MsUrl.cancelOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.cancelOrderSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void againOrder(String orderSn, final int shopId, String lat, String lng) {
        map.clear();
        map.put("order_sn", orderSn);
        // lat and lng are sent as the strings passed in; this is the only request here that adds
        // keys beyond order_sn.
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<BaseNoResultResponse>post(MsUrl.againOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.againOrderSuccess(shopId);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void urgeOrder(String orderSn) {
        map.clear();
        map.put("order_sn", orderSn);
        OkGo.<BaseNoResultResponse>post(MsUrl.urgeOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.urgeOrderSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void receiveOrder(String orderSn) {
        map.clear();
        map.put("order_sn", orderSn);
        OkGo.<BaseNoResultResponse>post(MsUrl.receiveOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.receiveOrderSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
