/*
 * Fetches one page of a shop's reviews over HTTP and hands it to the view. The page, page size and
 * shop id go into a map, which is passed through EncryptionUtil before the post. The JSON reply is
 * parsed into a BaseResponse wrapping StoreEvaluateBean. A success code leads to setCommentList,
 * any other code to a toast plus onEmpty, and a request failure to onNetError.
 */
package com.aldetra.ms.ui.dw.home.store.evaluate;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class StoreEvaluatePresenter implements StoreEvaluateContract.Presenter {
    private StoreEvaluateContract.View view;

    StoreEvaluatePresenter(StoreEvaluateContract.View view){
        this.view = view;
    }

    @Override
    public void getCommentList(int page, int size,String shopId) {
        // Clearing first keeps keys from an earlier request out of this one.
        map.clear();
        // Numbers are sent as strings; for example, page 2 becomes "2".
        map.put("page", page + "");
        map.put("pagesize", size + "");
        map.put("shop_id",shopId);
        OkGo.<BaseResponse<StoreEvaluateBean>>post(MsUrl.getStoreCommentList)
                .params(EncryptionUtil.encryption(map)).execute(new JsonCallback<BaseResponse<StoreEvaluateBean>>(new TypeToken<BaseResponse<StoreEvaluateBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<StoreEvaluateBean>> response) {
                // Only Constant.CALLBACK_SUCCESS passes the result on; any other code shows the
                // server's message instead.
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                    view.setCommentList( response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                    view.onEmpty();
                }
            }

            @Override
            public void onError(Response<BaseResponse<StoreEvaluateBean>> response) {
                super.onError(response);
                view.onNetError();
            }
        });
    }
}
