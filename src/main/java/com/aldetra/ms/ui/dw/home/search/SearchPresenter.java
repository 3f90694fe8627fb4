/*
 * Sends the two search-screen requests with OkGo as POSTs whose parameters pass through
 * EncryptionUtil.encryption, and routes replies back to the view. getHotKey posts an empty
 * parameter map to MsUrl.getHotKey, while search posts the keyword, type, location, page and sort
 * to MsUrl.search. Both reuse the same map, clearing it before filling.
 */
package com.aldetra.ms.ui.dw.home.search;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class SearchPresenter implements SearchContract.Presenter {
    private SearchContract.View view;

    SearchPresenter(SearchContract.View view) {
        this.view = view;
    }

    @Override
    public void getHotKey() {
        map.clear();
        PostRequest<BaseResponse<SearchHotKeyBean>> request = OkGo.<BaseResponse<SearchHotKeyBean>>post(MsUrl.getHotKey)
                .params(EncryptionUtil.encryption(map));
        request.execute(new JsonCallback<BaseResponse<SearchHotKeyBean>>(new TypeToken<BaseResponse<SearchHotKeyBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<SearchHotKeyBean>> response) {
                // Only CALLBACK_SUCCESS reaches the view; any other code shows the server's
                // message as a toast.
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    view.setHotKey(response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }

    @Override
    public void search(String keyword, String object, String lat, String lng, int page, int page_size, String orderType) {
        map.clear();
        map.put("keyword", keyword);
        map.put("object", object);
        map.put("lat", lat);
        map.put("lng", lng);
        // Numbers are sent as strings: page 2 with a page size of 10 becomes "2" and "10".
        map.put("page", "" + page);
        map.put("pagesize", "" + page_size);
        map.put("order_type", orderType);
        PostRequest<BaseResponse<SearchBean>> request = OkGo.<BaseResponse<SearchBean>>post(MsUrl.search)
                .params(EncryptionUtil.encryption(map));
        request.execute(new JsonCallback<BaseResponse<SearchBean>>(new TypeToken<BaseResponse<SearchBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<SearchBean>> response) {
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    view.setSearchList(response.body().getResult().getShopList());
                } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                    view.onEmpty();
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<SearchBean>> response) {
                // After JsonCallback's own onError runs, the view is told so it can end loading
                // and undo a load-more page step.
                super.onError(response);
                view.onNetError();
            }
        });
    }
}
