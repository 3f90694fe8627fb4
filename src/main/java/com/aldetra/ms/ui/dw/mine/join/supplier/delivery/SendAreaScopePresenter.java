/*
 * Fetches the region tree for SendAreaActivity with one POST to MsUrl.getRegionList and routes the
 * outcome to its view. The view gets region_list with the body when Result is present, onEmpty
 * when Result is null, and onNetError on failure. Each call sends a new request, and the presenter
 * keeps no state besides the view.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;

import java.util.HashMap;
import java.util.Map;

public class SendAreaScopePresenter implements SendAreaScopeContract.Presenter {
    private SendAreaScopeContract.View mView;

    SendAreaScopePresenter(SendAreaScopeContract.View view) {
        mView = view;
    }

    @Override
    public void region_list() {
        // The request has no parameters of its own; the empty map goes through
        // EncryptionUtil.encryption, and its output becomes the request parameters.
        Map<String, String> map = new HashMap<>();
        PostRequest<SendAreaBean> postRequest = OkGo.<SendAreaBean>post(MsUrl.getRegionList)
                .params(EncryptionUtil.encryption(map));
        postRequest.execute(new JsonCallback<SendAreaBean>(SendAreaBean.class) {
            @Override
            public void onSuccess(Response<SendAreaBean> response) {
                // A success with a null Result is treated as empty, so the view only dismisses its
                // dialog.
                if (response.body().getResult() != null) {
                    mView.region_list(response.body());
                } else {
                    mView.onEmpty();
                }

            }

            @Override
            public void onError(Response<SendAreaBean> response) {
                super.onError(response);
                mView.onNetError();
            }
        });
    }
}
