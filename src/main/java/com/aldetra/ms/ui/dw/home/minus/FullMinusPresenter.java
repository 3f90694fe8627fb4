/*
 * Builds the shop-list request from the location and paging arguments and posts it encrypted
 * through OkGo. A successful result goes to the view the presenter was built with.
 */
package com.aldetra.ms.ui.dw.home.minus;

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

public class FullMinusPresenter implements FullMinusContract.Presenter {
    private FullMinusContract.View view;

    FullMinusPresenter(FullMinusContract.View view) {
        this.view = view;
    }

    @Override
    public void getShopList(String lat, String lng, int page, int pagesize) {
        // map is not declared in this class, which only implements an interface, so it is a static
        // field shared through that interface. Clearing it drops keys left by any earlier request.
        map.clear();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("sort", "");
        // sort is always empty and is_yx is always 2 for this list.
        map.put("is_yx", "2");
        OkGo.<BaseResponse<HomeStoreBean>>post(MsUrl.getNearShopList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HomeStoreBean>>(new TypeToken<BaseResponse<HomeStoreBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeStoreBean>> response) {
                        // Any other return code only shows the server message. In that case
                        // setFullMinusList is not called, so the view gets no result.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setFullMinusList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
