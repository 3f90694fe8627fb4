/*
 * Loads one page of discounted goods for DiscountActivity. getDiscountList fills the shared map
 * with category, paging, sort order and location. It passes the map through
 * EncryptionUtil.encryption, posts it with OkGo to MsUrl.searchClassify and parses the reply as
 * BaseResponse<ClassifySearchBean>. The return code decides whether the view gets setDiscountData,
 * onEmpty or onNetError.
 */
package com.aldetra.ms.ui.dw.home.discount;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.classify.search.ClassifySearchBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class DiscountPresenter implements DiscountContract.Presenter {
    private DiscountContract.View view;

    DiscountPresenter(DiscountContract.View view) {
        this.view = view;
    }


    @Override
    public void getDiscountList(String lat, String lng, int page, int pagesize) {
        // The map is cleared first so that keys from an earlier request are not sent with this
        // one.
        map.clear();
        // cid and order_type are fixed values; only page, pagesize and location change between
        // calls.
        map.put("cid", "-1");
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        map.put("order_type", Constant.CLASSIFY_SORT_TYPE_SALES);
        map.put("lat", lat);
        map.put("lng", lng);

        OkGo.<BaseResponse<ClassifySearchBean>>post(MsUrl.searchClassify)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ClassifySearchBean>>(new TypeToken<BaseResponse<ClassifySearchBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ClassifySearchBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setDiscountData(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            view.onNetError();
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<ClassifySearchBean>> response) {
                        // JsonCallback's own error handling runs first, and then the view rolls
                        // back its paging.
                        super.onError(response);
                        view.onNetError();
                    }
                });

    }
}
