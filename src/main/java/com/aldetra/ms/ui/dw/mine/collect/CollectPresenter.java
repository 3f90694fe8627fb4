/*
 * Sends the two favourites requests, one listing by category and page and one removing a single
 * favourite, and passes successful answers to the view. Both build their parameters in the same
 * shared map, encrypt them through EncryptionUtil and post them with OkGo. A reply whose return
 * code differs from Constant.CALLBACK_SUCCESS is shown as a short toast and never reaches the
 * view.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class CollectPresenter implements CollectContract.Presenter{

    private CollectContract.View view;

    CollectPresenter(CollectContract.View view) {
        this.view = view;
    }


    @Override
    public void user_collect(int cid, int page, int pagesize) {
        // Clearing first keeps keys from the other request out of this one.
        map.clear();

        // Every value is sent as a string, so the ints are converted by concatenation.
        map.put("cid", cid+"");
        map.put("page", page+"");
        map.put("pagesize", pagesize+"");

        OkGo.<BaseResponse<CollectBean>>post(MsUrl.user_collect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CollectBean>>(new TypeToken<BaseResponse<CollectBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CollectBean>> response) {

                        // Only the return code decides success; the body's result is then handed
                        // to the view unchanged.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.user_collect(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CollectBean>> response) {
                        // On a network or parse failure, the view dismisses its dialog and gives
                        // back a load-more's page.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void master_collect(int collect_id, int goods_id) {
        map.clear();

        map.put("collect_id", collect_id+"");//收藏表主键ID
        map.put("object_id", goods_id+"");//被收藏的对象表主键ID
        map.put("object", "goods");//被收藏的对象类别
        // Object type and delete flag are fixed, so only the two ids vary between calls.
        map.put("delete", "1");

        OkGo.<BaseResponse<MasterCollectBean>>post(MsUrl.master_collect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MasterCollectBean>>(new TypeToken<BaseResponse<MasterCollectBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MasterCollectBean>> response) {

                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.master_collect();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
