/*
 * Sends one address, new or edited, to the update endpoint and tells the view when the server
 * accepts it. Every value goes into the request map as a string, and the map goes through
 * EncryptionUtil.encryption as the POST parameters. A success return code calls
 * updateAddressSuccess, and any other code shows the server's message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.address;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class SetAddressPresenter implements SetAddressContract.Presenter {

    private SetAddressContract.View view;

    SetAddressPresenter(SetAddressContract.View view) {
        this.view = view;
    }

    @Override
    public void updateAddress(int id, String address, String consignee, String mobile, String provinceId,
                              String cityId, String districtId, String lng, String lat, String location,
                              int isDft) {
        // Cleared first so no key from a previous request is sent along.
        map.clear();
        // The add-mode screen passes 0 here; the edit screen passes the stored id.
        map.put("address_id", "" + id);
        map.put("address", address);
        map.put("consignee", consignee);
        map.put("mobile", mobile);
        map.put("province_id", provinceId);
        map.put("city_id", cityId);
        map.put("district_id", districtId);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("location", location);
        // isDft is the screen's 0/1 default flag, sent as "0" or "1".
        map.put("is_default", "" + isDft);
        OkGo.<BaseNoResultResponse>post(MsUrl.updateAddress)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    // Only success is handled, so a failed request leaves the screen open with no
                    // call to the view.
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.updateAddressSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });

    }
}
