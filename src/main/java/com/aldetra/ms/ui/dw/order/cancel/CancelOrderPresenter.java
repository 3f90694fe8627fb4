/*
 * Sends the cancel screen's three POST requests with OkGo and hands the successful results back to
 * the view. Each method clears the shared map, fills it and passes it through
 * EncryptionUtil.encryption as the request parameters. JsonCallback parses the reply into the
 * given type. A return code equal to Constant.CALLBACK_SUCCESS goes to the view callback. Any
 * other code only shows the server's message in a toast, so the view is not told of those
 * failures.
 */
package com.aldetra.ms.ui.dw.order.cancel;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.order.refund.ServiceInfoBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;

public class CancelOrderPresenter implements CancelOrderContract.Presenter {

    /**
     * The screen that receives results, held from construction for the presenter's whole life.
     */
    private CancelOrderContract.View view;

    CancelOrderPresenter(CancelOrderContract.View view) {
        this.view =  view;
    }


    @Override
    public void getServiceInfo(String orderCode) {
        // The map is shared by all three requests, so it is cleared first to keep keys from an
        // earlier call, such as "file" or "type", out of this one.
        map.clear();
        map.put("order_sn", orderCode);
        OkGo.<BaseResponse<ServiceInfoBean>>post(MsUrl.getServiceInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ServiceInfoBean>>(new TypeToken<BaseResponse<ServiceInfoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ServiceInfoBean>> response) {
                        // Only the success code reaches the view. Any other code shows the
                        // server's message instead.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setServiceInfo(response.body().getResult());
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void directCancelOrder(String orderCode, String reason, String desc, int picId) {
        map.clear();
        map.put("order_sn", orderCode);
        map.put("reason", reason);
        map.put("desc", desc);
        // Each cancel request sends the fixed type "0".
        map.put("type", "0");
        // The file id is sent only when one exists. For example, picId 57 adds file=57, and 0
        // leaves the key out altogether.
        if (picId != 0) {
            map.put("file", picId + "");
        }
        OkGo.<BaseNoResultResponse>post(MsUrl.submitService)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.directCancelSuccess();
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void upload(String type, String path) {
        map.clear();
        map.put("type", type);
        // The file is added separately from the encrypted map, as an extra "file" parameter, so
        // only "type" goes through encryption.
        OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.onUploadSuccess(response.body().getResult());
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
