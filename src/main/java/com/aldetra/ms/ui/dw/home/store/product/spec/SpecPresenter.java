/*
 * Sends the add-to-cart request for one SKU and hands a successful result back to its view.
 * addShopCar clears map before filling it with goods id, quantity and SKU id as strings. The
 * parameters pass through EncryptionUtil.encryption and are posted to MsUrl.addShopCar, and the
 * reply is parsed as BaseResponse<CartBean>.
 */
package com.aldetra.ms.ui.dw.home.store.product.spec;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class SpecPresenter implements SpecContract.Presenter {
    private SpecContract.View view;

    SpecPresenter(SpecContract.View view) {
        this.view = view;
    }

    @Override
    public void addShopCar(int gid, final int number, int skuId) {
        // Clearing first leaves only these three parameters in the request.
        map.clear();
        map.put("gid", gid + "");
        map.put("number", number + "");
        map.put("sku_id", skuId + "");
        OkGo.<BaseResponse<CartBean>>post(MsUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        // Only the success code reaches the view, along with the number this
                        // request sent, not a value from the server. Any other code shows the
                        // server's message as a toast.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.getShopCar(response.body().getResult(), number);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
