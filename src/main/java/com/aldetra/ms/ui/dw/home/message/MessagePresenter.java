/*
 * Loads notice pages and marks single notices read by posting encrypted form parameters with OkGo,
 * then hands the parsed result to the view. Both requests fill the same map, so each clears it
 * first. A return code other than Constant.CALLBACK_SUCCESS is shown as a toast of the server's
 * message.
 */
package com.aldetra.ms.ui.dw.home.message;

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

public class MessagePresenter implements MessageContract.Presenter {
    /**
     * Every callback reports here, and nothing in this class clears it.
     */
    private MessageContract.View view;

    MessagePresenter(MessageContract.View view) {
        this.view = view;
    }

    @Override
    public void getMessageList(int page, int pagesize) {
        // Clearing drops the id left by readMessage, which the list request must not carry.
        map.clear();
        // notice_list pages by pageindex, not page.
        map.put("pageindex", page + "");
        map.put("pagesize", pagesize + "");
        // The TypeToken keeps the generic BaseResponse<MessageBean> type for Gson, which a plain
        // class literal would erase.
        OkGo.<BaseResponse<MessageBean>>post(MsUrl.getMessageList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MessageBean>>(new TypeToken<BaseResponse<MessageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MessageBean>> response) {
                        // A non-success code also ends in onNetError, so the view handles a
                        // rejected request as it handles a transport failure, plus a toast.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setMessageList(response.body().getResult());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<MessageBean>> response) {
                        // super runs the callback's own error handling before the view is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void readMessage(int id, int position) {
        // Clears the page parameters left by an earlier list request.
        map.clear();
        map.put("id", id + "");
        OkGo.<BaseNoResultResponse>post(MsUrl.notice_status)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // position is the caller's row, passed through untouched so the view
                            // can update that one row.
                            view.readSuccess(position);
                        } else {
                            // A rejected mark only shows a toast; the view hears nothing.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
