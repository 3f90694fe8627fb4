/*
 * Sends the restaurant screen's requests with OkGo and reports the results to the view given in
 * the constructor. Both methods refill the shared map, pass it through EncryptionUtil.encryption
 * as form parameters, and post to an MsUrl endpoint; JsonCallback parses the replies. On the
 * success code, an upload passes the file id, the local path and the caller's flag to view.upload;
 * other codes only show the server message. user_verify always shows the message and calls
 * view.user_verify only on success.
 */
package com.aldetra.ms.ui.dw.mine.join.restaurant;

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

public class RestaurantPresenter implements RestaurantContract.Presenter {
    private RestaurantContract.View view;

    public RestaurantPresenter(RestaurantContract.View view) {
        this.view = view;
    }

    @Override
    public void upload(String type, String path, int flag) {
        // Clearing first keeps keys from an earlier request, such as shop_name, out of this one.
        map.clear();
        map.put("type", type);
        // The file is attached as its own part next to the encrypted fields.
        OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // path and flag come from this call, so overlapping uploads for
                            // different slots each report back to their own slot.
                            view.upload(String.valueOf(response.body().getResult().getFid()),path, flag);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void user_verify(String parent_code, String shop_name, String real_name, String phone, String b_license, String imgs) {
        map.clear();
        map.put("parent_code", parent_code);
        map.put("shop_name", shop_name);
        map.put("real_name", real_name);
        map.put("phone", phone);
        map.put("b_license", b_license);
        map.put("imgs", imgs);
        OkGo.<BaseNoResultResponse>post(MsUrl.user_verify)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.user_verify();
                        }
                        // Shown for success and failure alike, after the view has been told of a
                        // success.
                        ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }
}
