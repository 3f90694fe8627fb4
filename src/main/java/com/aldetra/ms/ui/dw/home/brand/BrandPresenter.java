/*
 * Requests one page of shops for the given latitude and longitude and hands the parsed result to
 * the view. When the return code is not CALLBACK_SUCCESS, it shows the server's message as a toast
 * instead.
 */
package com.aldetra.ms.ui.dw.home.brand;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class BrandPresenter implements BrandContract.Presenter {

    private BrandContract.View view;

    BrandPresenter(BrandContract.View view) {
        this.view = view;
    }

    @Override
    public void getShopList(String lat, String lon, int page, int pageSize) {
        // The inherited map is cleared first so that keys from an earlier request do not carry
        // into this one.
        map.clear();
        map.put("lat", lat);
        map.put("lng", lon);
        // Page numbers are sent as strings, so page 2 becomes "2".
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        map.put("sort", "");
        map.put("is_yx", "1");
        // The parameter map goes through EncryptionUtil before it is posted. The TypeToken gives
        // the callback the full generic type to parse the body into.
        OkGo.<BaseResponse<HomeStoreBean>>post(MsUrl.getNearShopList).params(EncryptionUtil.encryption(map)).execute(new
                JsonCallback<BaseResponse<HomeStoreBean>>(new TypeToken<BaseResponse<HomeStoreBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeStoreBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setBrandList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }


}
