/*
 * Sends the refund screen's three POST requests with OkGo and reports the results back to the
 * view. Each method empties the reused map, fills it, and passes it through
 * EncryptionUtil.encryption as the request params. On a success return code it calls the matching
 * view method; any other code shows the server's message as a toast. upload also adds the image
 * file itself under the "file" param.
 */
package com.aldetra.ms.ui.dw.order.refund;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;

public class RefundPresenter implements RefundContract.Presenter {
    private RefundContract.View view;

    RefundPresenter(RefundContract.View view) {
        this.view = view;
    }

    @Override
    public void submitRefund(String orderSn, String reason, String desc, String goodsSkuIds,int fid) {
        // Clearing first keeps keys from an earlier request, such as a previous file id, out of
        // this one.
        map.clear();
        map.put("order_sn", orderSn);
        map.put("reason", reason);
        map.put("desc", desc);
        map.put("type", "1");
        map.put("goods_sku_ids",goodsSkuIds);
        // fid 0 means no photo, so the file key is left out; e.g. fid 57 is sent as the string
        // "57".
        if(fid!=0){
            map.put("file",fid+"");
        }

        OkGo.<BaseNoResultResponse>post(MsUrl.submitService)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.submitRefundSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getServiceInfo(String orderSn) {
        map.clear();
        map.put("order_sn", orderSn);

        // The TypeToken keeps the generic ServiceInfoBean type for JSON parsing, which a plain
        // class literal would lose.
        OkGo.<BaseResponse<ServiceInfoBean>>post(MsUrl.getServiceInfo)
                .params(EncryptionUtil.encryption(map)).execute(new JsonCallback<BaseResponse<ServiceInfoBean>>(new TypeToken<BaseResponse<ServiceInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<ServiceInfoBean>> response) {
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    // The result may be null; setServiceInfo checks for that before using it.
                    view.setServiceInfo(response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }

    @Override
    public void upload(String type, String path) {
        map.clear();
        map.put("type", type);
        // The encrypted params and the raw file go in one request; the returned ImageBean carries
        // the fid later passed to submitRefund.
        OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.onUploadSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

}
