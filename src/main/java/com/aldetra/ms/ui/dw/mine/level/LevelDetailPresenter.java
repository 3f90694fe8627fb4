/*
 * Fetches the user's level detail with an OkGo POST to MsUrl.getLevelInfo and routes the parsed
 * BaseResponse to the view by its return code. A success code passes the result to setLevelDetail.
 * The token-missing code calls onEmpty and shows the server's message as a toast. Every other code
 * calls onNetError and also shows the message.
 */
package com.aldetra.ms.ui.dw.mine.level;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class LevelDetailPresenter implements LevelDetailContract.Presenter{

    /**
     * The view given here receives exactly one callback for each response handled in onSuccess.
     */
    private LevelDetailContract.View view;

    LevelDetailPresenter(LevelDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getLevelDetail() {
        // The shared parameter map is emptied first, so entries left from another request are not
        // sent.
        map.clear();
        OkGo.<BaseResponse<LevelDetail>>post(MsUrl.getLevelInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<LevelDetail>>(new TypeToken<BaseResponse<LevelDetail>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<LevelDetail>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The result may be null; setLevelDetail checks for that before
                            // reading it.
                            view.setLevelDetail(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            // Any return code other than success or missing token ends up here,
                            // including server-side rejections, not only network trouble.
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
