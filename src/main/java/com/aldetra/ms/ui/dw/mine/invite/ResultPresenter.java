/*
 * Requests one page of either the registered-invitees list or the commission list. Both methods
 * fill the shared map with the page and pagesize, encrypt it, and post it to their own endpoint.
 * On a success return code they hand the result to the view's setTeamList; on any other code they
 * show the server message as a short toast and leave the view untouched.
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
 * 成功注册 已收货 的Presenter
 */

public class ResultPresenter implements ResultContract.Presenter {
    private ResultContract.View view;

    ResultPresenter(ResultContract.View view) {
        this.view = view;
    }

    @Override
    public void team_list(int page, int pagesize) {
        // Clearing first stops entries from an earlier request being sent again.
        map.clear();
        // Values are sent as decimal strings, e.g. page 2 and pagesize 10 become "2" and "10"
        // before the map is encrypted.
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        OkGo.<ResultBean>post(MsUrl.team_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<ResultBean>(ResultBean.class) {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        // Only CALLBACK_SUCCESS reaches setTeamList; the view gets no call for
                        // other codes.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setTeamList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void commission_list(int page, int pagesize) {
        // Same request shape as team_list; only the endpoint differs, and results arrive through
        // the same setTeamList callback.
        map.clear();
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        OkGo.<ResultBean>post(MsUrl.commission_list)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<ResultBean>(ResultBean.class) {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // This list therefore goes through the same page-1-replace and append
                            // logic in ResultActivity.
                            view.setTeamList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
