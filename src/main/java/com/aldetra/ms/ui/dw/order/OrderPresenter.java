/*
 * Sends the order list, cancel, reorder, urge and confirm-receipt requests as POSTs for an order
 * view and reports each outcome back to that view. Every method clears the shared map, fills in
 * its parameters and passes the map through EncryptionUtil.encryption before posting it with OkGo.
 * Every reply is sorted into three cases by its return code. Success calls the matching view
 * method, and the no-token code calls view.onEmpty and shows the server message. Any other code
 * only shows the message, except for the list, which also calls onNetError.
 */
package com.aldetra.ms.ui.dw.order;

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

public class OrderPresenter implements OrderContract.Presenter {
    /**
     * Kept for the presenter's whole life; every reply is delivered to it.
     */
    private OrderContract.View view;

    OrderPresenter(OrderContract.View view) {
        this.view = view;
    }

    @Override
    public void getOrderList(int payType, int listType, int page, int pagesize) {
        // The map is reused by every request and cleared first, so keys from an earlier request
        // are not sent with this one.
        map.clear();
        // Numbers are sent as strings; concatenating with an empty string turns, for example, page
        // 2 into "2".
        map.put("pay_type", "" + payType);
        map.put("list_type", "" + listType);
        map.put("page", "" + page);
        map.put("pagesize", "" + pagesize);

        // The TypeToken keeps the generic type BaseResponse<OrderBean> so the callback can parse
        // the nested result.
        OkGo.<BaseResponse<OrderBean>>post(MsUrl.getOrderList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderBean>>(new TypeToken<BaseResponse<OrderBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        // Only the list request calls onNetError on a failure code, so the
                        // fragment's refresh and load-more indicators stop.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setOrderList(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<OrderBean>> response) {
                        // After the base error handling, onNetError stops the list's loading
                        // indicators.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void cancelOrder(String orderCode) {
        map.clear();
        // The order code is sent as order_sn; the reply has no result, so it is parsed as
        // BaseNoResultResponse.
        map.put("order_sn", orderCode);

        OkGo.<BaseNoResultResponse>post(MsUrl.cancelOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.cancelOrderSuccess();
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            // A failed cancel only shows the server message; no view method is
                            // called and the list is left as it was.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void againOrder(String orderCode, int shopId, String lat, String lng) {
        map.clear();
        map.put("order_sn", orderCode);
        map.put("lat", lat);
        map.put("lng", lng);

        OkGo.<BaseNoResultResponse>post(MsUrl.againOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // On success the shopId passed in is returned to the view, which opens
                            // that shop.
                            view.againOrderSuccess(shopId);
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
    public void urgeOrder(String orderCode) {
        map.clear();
        // An urge needs only the order code, and success only produces a toast in the view.
        map.put("order_sn", orderCode);

        OkGo.<BaseNoResultResponse>post(MsUrl.urgeOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.urgeOrderSuccess();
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
    public void receiveOrder(String orderCode) {
        map.clear();
        // Sends the order code to confirm receipt; on success the view reloads its list.
        map.put("order_sn", orderCode);

        OkGo.<BaseNoResultResponse>post(MsUrl.receiveOrder)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.receiveOrderSuccess();
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            // As with the other actions, a failed confirmation only shows the
                            // server message.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
