/*
 * Fetches one page of products for a category and forwards the outcome to the view. The parameters
 * are written into map, passed through EncryptionUtil and posted with OkGo, and the response is
 * parsed into a BaseResponse holding a ClassifySearchBean. A success code delivers the result, and
 * the no-token code calls onEmpty and shows the message. Any other code only shows the message,
 * and a transport error calls onNetError.
 */
package com.aldetra.ms.ui.dw.classify.search;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class ClassifySearchPresenter implements ClassifySearchContract.Presenter {
    private ClassifySearchContract.View view;

    ClassifySearchPresenter(ClassifySearchContract.View view) {
        this.view = view;
    }

    @Override
    public void search(String lat, String lng, int cid, int page, int pageSize, String orderType) {
        // map is not local to this call, so it is cleared first to make sure only this call's
        // parameters are sent.
        map.clear();
        map.put("cid", "" + cid);
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        map.put("order_type", orderType);
        map.put("lat", lat);
        map.put("lng", lng);
        OkGo.<BaseResponse<ClassifySearchBean>>post(MsUrl.searchClassify)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ClassifySearchBean>>
                        (new TypeToken<BaseResponse<ClassifySearchBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ClassifySearchBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setSearchData(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else ToastUtils.showShortToast(response.body().getReturnMsg());
                    }

                    @Override
                    public void onError(Response<BaseResponse<ClassifySearchBean>> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
