/*
 * Fetches one page of the user's saved addresses for HomeLocationActivity. getAddressList puts
 * page and pagesize into the shared map, passes it through EncryptionUtil.encryption and posts it
 * with OkGo to MsUrl.getAddressList. The reply is parsed as BaseResponse<AddressBean>: a success
 * code goes to setAddressList and a transport error goes to onNetError.
 */
package com.aldetra.ms.ui.dw.home.location;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.mine.address.AddressBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class HomeLocationPresenter implements HomeLocationContract.Presenter {

    private HomeLocationContract.View view;

    HomeLocationPresenter(HomeLocationContract.View view) {
        this.view = view;
    }


    @Override
    public void getAddressList(int page, int pagesize) {
        // Cleared first so that parameters from an earlier request are not sent again.
        map.clear();
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");

        OkGo.<BaseResponse<AddressBean>>post(MsUrl.getAddressList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<AddressBean>>(new TypeToken<BaseResponse<AddressBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddressBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setAddressList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }

                    }

                    @Override
                    public void onError(Response<BaseResponse<AddressBean>> response) {
                        // JsonCallback's own error handling runs first, and then the view steps
                        // its page back.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }


}
