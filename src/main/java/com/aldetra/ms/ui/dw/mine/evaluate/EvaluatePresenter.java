/*
 * Fetches one page of the user's evaluations and forwards it to the view. The page number and page
 * size go into a parameter map, which passes through EncryptionUtil before the post. The JSON
 * reply is parsed into a BaseResponse wrapping an EvaluateBean.
 */
package com.aldetra.ms.ui.dw.mine.evaluate;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class EvaluatePresenter implements EvaluateContract.Presenter{
    private EvaluateContract.View view;

    EvaluatePresenter(EvaluateContract.View view) {
        this.view = view;
    }

    @Override
    public void user_comment(int page, int pagesize) {
        // The map is not a local variable, so it is cleared first; otherwise keys left from an
        // earlier request would be sent with this one.
        map.clear();
        map.put("page", page+"");
        map.put("pagesize", pagesize+"");

        OkGo.<BaseResponse<EvaluateBean>>post(MsUrl.user_comment)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<EvaluateBean>>(new TypeToken<BaseResponse<EvaluateBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EvaluateBean>> response) {
                        // Only the success return code delivers data; any other code ends the
                        // view's loading state through onNetError and shows the server's message
                        // as a toast.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.user_comment(response.body().getResult());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
