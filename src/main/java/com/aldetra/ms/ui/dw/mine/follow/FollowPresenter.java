/*
 * Handles the server calls for the followed-shops screen: fetching one page of followed shops and
 * unfollowing a shop. Each call rebuilds the shared parameter map, passes it through
 * EncryptionUtil, posts it, and parses the reply into a BaseResponse. The view is called only when
 * the return code equals the success constant. Any other code shows just a toast with the server's
 * message and leaves the view untouched.
 */
package com.aldetra.ms.ui.dw.mine.follow;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.mine.collect.MasterCollectBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class FollowPresenter implements FollowContract.Presenter{
    private FollowContract.View view;

    FollowPresenter(FollowContract.View view) {
        this.view = view;
    }

    @Override
    public void user_shop_collect(int page, int pagesize) {
        // The map is not a local variable, so it is cleared first; otherwise keys left from an
        // earlier request, such as delete, would be sent with this one.
        map.clear();
        map.put("page", page+"");
        map.put("pagesize", pagesize+"");

        OkGo.<BaseResponse<FollowBean>>post(MsUrl.user_shop_collect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<FollowBean>>(new TypeToken<BaseResponse<FollowBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<FollowBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.user_shop_collect(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void master_collect(int collect_id, int object_id) {
        // The ids come from the tapped row, while object is always shop and delete is always 1;
        // for example, collect 42 of shop 7 sends collect_id=42, object_id=7, object=shop,
        // delete=1 before encryption.
        map.clear();
        map.put("collect_id", collect_id+"");
        map.put("object_id", object_id+"");
        map.put("object", "shop");
        map.put("delete", "1");
        OkGo.<BaseResponse<MasterCollectBean>>post(MsUrl.master_collect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MasterCollectBean>>(new TypeToken<BaseResponse<MasterCollectBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MasterCollectBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The parsed MasterCollectBean is not read; success only tells the
                            // view to reload its list.
                            view.master_collect();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
