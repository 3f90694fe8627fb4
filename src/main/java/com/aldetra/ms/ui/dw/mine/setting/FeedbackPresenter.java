/*
 * Posts the feedback text to the feedback endpoint and calls feedbackSuccess on a success return
 * code. Any other code only shows the server's message and leaves the view as it is.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 反馈
 */

public class FeedbackPresenter implements FeedbackContract.Presenter{

    private FeedbackContract.View view;

    FeedbackPresenter(FeedbackContract.View view){
        this.view = view;
    }


    @Override
    public void feedback(String content) {
        // Clearing first means content is the only key sent, whatever an earlier request left in
        // map.
        map.clear();
        map.put("content",content);

        // The map passes through EncryptionUtil.encryption before becoming the request params.
        OkGo.<BaseNoResultResponse>post(MsUrl.feedback)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.feedbackSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
