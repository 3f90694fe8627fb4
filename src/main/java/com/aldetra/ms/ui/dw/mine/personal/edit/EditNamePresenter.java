/*
 * Sends the new eatery name to the server and maps the reply onto the view. A success return code
 * calls editNameSuccess. The token code calls onEmpty and toasts the server message. Any other
 * code calls onNetError and toasts it. The view reference is set once in the constructor and used
 * from the callback.
 */
package com.aldetra.ms.ui.dw.mine.personal.edit;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 编辑名字
 */

public class EditNamePresenter  implements EditNameContract.Presenter{

    private EditNameContract.View view;

    EditNamePresenter(EditNameContract.View view){
        this.view = view;
    }


    @Override
    public void editName(String name) {
        // Clearing first leaves only eatery_name in map, whatever an earlier request put there.
        map.clear();
        map.put("eatery_name",name);

        // The map goes through EncryptionUtil.encryption before becoming the post params. The
        // reply is parsed into BaseNoResultResponse, read here only for its return code and
        // message.
        OkGo.<BaseNoResultResponse>post(MsUrl.editEateryName)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // onSuccess means the body was parsed; the actual outcome still depends on
                        // the return code inside it.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.editNameSuccess();

                        }else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
