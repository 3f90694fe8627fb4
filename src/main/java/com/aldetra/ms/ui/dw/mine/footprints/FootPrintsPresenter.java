/*
 * Sends the footprint list and delete requests for the view. Each request builds a map of string
 * parameters, passes it through EncryptionUtil.encryption, posts it with OkGo and lets
 * JsonCallback parse the reply. Only a return code equal to Constant.CALLBACK_SUCCESS reaches the
 * view's success method.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class FootPrintsPresenter implements FootPrintsContract.Presenter {

    private FootPrintsContract.View view;

    FootPrintsPresenter(FootPrintsContract.View view) {
        this.view = view;
    }

    @Override
    public void user_footer_list(int page,int pagesize) {
        // map is cleared first, so keys from an earlier request such as page or footer_id are not
        // sent with this one.
        map.clear();
        // Values are sent as strings, so page 2 becomes "2".
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        OkGo.<BaseResponse<FootPrintsBean>>post(MsUrl.user_footer_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<FootPrintsBean>>(new TypeToken<BaseResponse<FootPrintsBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<FootPrintsBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.user_footer_list(response.body().getResult().getFooter_list());
                        } else {
                            // When the server rejects the request, the view stops its refresh
                            // spinner and progress dialog, and the server's message is shown as a
                            // toast.
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void user_footer_delete(int footer_id) {
        map.clear();
        map.put("footer_id", footer_id + "");
        OkGo.<BaseNoResultResponse>post(MsUrl.user_footer_delete)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.user_footer_delete();
                        } else {
                            // A failed delete only shows the message and does not reload the list.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
