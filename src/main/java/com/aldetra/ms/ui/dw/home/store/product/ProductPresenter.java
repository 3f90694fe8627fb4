/*
 * Makes the goods tab's two requests. Each one fills the shared map, encrypts it into form params,
 * posts it with OkGo and parses the body with the given TypeToken. On the success code the result
 * goes to the view; otherwise the server's message is shown as a toast. Replies are delivered
 * straight to the view passed to the constructor.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseListResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * Loads the shop's menu and sets the cart number of goods without specs.
 */
public class ProductPresenter implements ProductContract.Presenter {
    private ProductContract.View view;

    ProductPresenter(ProductContract.View view) {
        this.view = view;
    }

    @Override
    public void getMenuList(String shopId) {
        // The map is shared by every request, so it is cleared first; otherwise keys from an
        // earlier request would be sent along.
        map.clear();
        map.put("shop_id", shopId);
        OkGo.<BaseListResponse<ProductBean>>post(MsUrl.getMenuList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseListResponse<ProductBean>>(new TypeToken<BaseListResponse<ProductBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseListResponse<ProductBean>> response) {
                        // Only the success code reaches the view. Any other code just shows the
                        // server's message, and the menu stays as it was.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setMenuList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    /**
     * update_cart finds the shop from the goods and takes no flag, so shopId and useMJ are not
     * sent; count is the goods' new number in the cart, and sku_id 0 marks goods without specs.
     * count and useMJ come back unchanged to getShopCar.
     */
    @Override
    public void addShopCar(int shopId, int goodsId, int count, int useMJ) {
        map.clear();
        map.put("gid", goodsId + "");
        map.put("number", count + "");
        // The value must be a string like the other params, hence "0" and the + "" conversions
        // above.
        map.put("sku_id", "0");
        OkGo.<BaseResponse<CartBean>>post(MsUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.getShopCar(response.body().getResult(), count, useMJ);
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
