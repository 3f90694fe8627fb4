/*
 * Sends the address-list and delete requests with OkGo and passes the results to the view. Both
 * methods fill the request map and pass it through EncryptionUtil.encryption as the POST
 * parameters. Each reply's return code is compared with Constant.CALLBACK_SUCCESS: success goes to
 * the view, and any other code shows the server's message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.address;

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

public class AddressPresenter implements AddressContract.Presenter {

    private AddressContract.View view;

    AddressPresenter(AddressContract.View view) {
        this.view = view;
    }

    @Override
    public void getAddressList(int page,int size) {
        // Cleared first so keys from an earlier request, such as address_id, are not sent with
        // this one.
        map.clear();
        // Numbers go as strings; page 2 with size 10 sends "2" and "10".
        map.put("page", "" + page);
        map.put("pagesize", "" + size);
        OkGo.<BaseResponse<AddressBean>>post(MsUrl.getAddressList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<AddressBean>>(new TypeToken<BaseResponse<AddressBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<AddressBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setAddressList(response.body().getResult());
                        } else {
                            // The view gets no call on this path; only the toast is shown.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<AddressBean>> response) {
                        super.onError(response);
                        // A failed request ends in onNetError so the screen can stop its loading
                        // indicator.
                        view.onNetError();
                    }
                });
    }

    @Override
    public void deleteAddress(int id) {
        map.clear();
        map.put("address_id", "" + id);
        // Only onSuccess is overridden, so the view hears about a delete only when the server
        // reports success.
        OkGo.<BaseNoResultResponse>post(MsUrl.deleteAddress)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.deleteAddressSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
