/*
 * Sends the supplier sign-up requests through OkGo and routes each answer to the view. Every
 * method clears the parameter map, fills it, encrypts it with EncryptionUtil and posts it. The
 * JsonCallback parses the body, and onSuccess checks the return code against
 * Constant.CALLBACK_SUCCESS. A success calls the matching View method, while a failure shows the
 * server's message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier;

import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.mine.join.supplier.store_classify.PrimaryBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

public class SupplierPresenter implements SupplierContract.Presenter {
    /**
     * Set once by the constructor; every successful callback reports to this view.
     */
    private SupplierContract.View view;

    public SupplierPresenter(SupplierContract.View view) {
        this.view = view;
    }

    @Override
    public void get_cate_list() {
        // The same map serves every request here, so it is emptied first; otherwise keys from an
        // earlier upload or form would be sent along.
        map.clear();
        OkGo.<PrimaryBean>post(MsUrl.get_cate_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<PrimaryBean>(PrimaryBean.class) {
                    @Override
                    public void onSuccess(Response<PrimaryBean> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The result is copied into a new ArrayList because the View method
                            // takes an ArrayList, while the body gives a List.
                            view.get_cate_list(new ArrayList<>(response.body().getResult()));
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void upload(String type, String path, int flag) {
        map.clear();
        // Only type goes into the encrypted parameters, so the file itself is never part of what
        // EncryptionUtil sees.
        map.put("type", type);
        // The file goes as a separate multipart part after the parameters.
        OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The fid is turned into text for the later shop_verify call. path and
                            // flag come back from this call's own arguments, so the view can show
                            // the local image in the right slot.
                            view.upload(String.valueOf(response.body().getResult().getFid()), path, flag);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void shop_verify(String mobile, String type, String logo_id, String shop_name, String cids1,
                            String location, String lng, String lat, String detail_address, String send_type,
                            String shop_img1, String shop_img2, String b_license_img, String social,
                            String h_license_img, String license, String card_img1, String card_img2,
                            String real_name, String id_card, String send_area, String send_distance,
                            String agent) {
        // Clears leftovers such as an upload's type before the form fields are added; each
        // argument then goes under the key of the same name without any check.
        map.clear();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("logo_id", logo_id);
        map.put("shop_name", shop_name);
        map.put("cids1", cids1);
        map.put("location", location);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("detail_address", detail_address);
        map.put("send_type", send_type);
        map.put("shop_img1", shop_img1);
        map.put("shop_img2", shop_img2);
        map.put("b_license_img", b_license_img);
        map.put("social", social);
        map.put("h_license_img", h_license_img);
        map.put("license", license);
        map.put("card_img1", card_img1);
        map.put("card_img2", card_img2);
        map.put("real_name", real_name);
        map.put("id_card", id_card);
        map.put("send_area", send_area);
        map.put("send_distance", send_distance);
        map.put("agent", agent);
        // Posted only after the map holds every field, since the encrypted parameters are built
        // from the map at this point.
        OkGo.<BaseNoResultResponse>post(MsUrl.shop_verify)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Only code 100 closes the form; the server's message is shown either way.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.shop_verify();
                        }
                        ToastUtils.showShortToast(response.body().getReturnMsg());
                    }
                });
    }
}
