/*
 * Fetches the team info for the invite screen. It posts an encrypted, otherwise empty parameter
 * map to the team_info endpoint. On a success return code it passes the result to the view; on any
 * other code it shows the server's message as a short toast and leaves the view unchanged.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 邀请好友的Presenter
 */
public class InvitationPresenter implements InvitationContract.Presenter {
    private InvitationContract.View view;

    InvitationPresenter(InvitationContract.View view) {
        this.view = view;
    }

    @Override
    public void team_info() {
        // Clearing the map first keeps entries from any earlier request out of this one, which
        // sends no parameters of its own.
        map.clear();
        OkGo.<InvitationBean>post(MsUrl.team_info)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<InvitationBean>(InvitationBean.class) {
                    @Override
                    public void onSuccess(Response<InvitationBean> response) {
                        // Only a return code equal to CALLBACK_SUCCESS reaches the view's
                        // team_info.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.team_info(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
