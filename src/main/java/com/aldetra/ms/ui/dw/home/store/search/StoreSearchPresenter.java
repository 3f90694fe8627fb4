/*
 * Sends the store search screen's network requests and hands the results to its view. Each method
 * clears the shared parameter map, fills it with the request's fields as strings, passes it
 * through EncryptionUtil.encryption and posts it with OkGo to its MsUrl endpoint. Replies arrive
 * later in onSuccess. There, a return code equal to Constant.CALLBACK_SUCCESS forwards the result
 * to the matching view method, and any other code shows the server's message as a short toast.
 */
package com.aldetra.ms.ui.dw.home.store.search;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseListResponse;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class StoreSearchPresenter implements StoreSearchContract.Presenter {

    /**
     * The view that receives every successful result; it is set once by the constructor.
     */
    private StoreSearchContract.View view;

    StoreSearchPresenter(StoreSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void shopSearch(int shopId, String keyword) {
        // All four requests share this map, so it is cleared first; without that, keys left by an
        // earlier call, such as gid or cart_list, would be sent too. Numbers become strings by
        // concatenating an empty string, so shop id 12 is sent as "12".
        map.clear();
        map.put("shop_id", shopId + "");
        map.put("keyword", keyword);
        OkGo.<BaseListResponse<ProductBean.ProductDetailBean>>post(MsUrl.shopSearch)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseListResponse<ProductBean.ProductDetailBean>>(
                        new TypeToken<BaseListResponse<ProductBean.ProductDetailBean>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseListResponse<ProductBean.ProductDetailBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setShopSearch(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getCartList(int shopId) {
        map.clear();
        map.put("shop_id", shopId + "");
        OkGo.<BaseResponse<CartBean>>post(MsUrl.getCartList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(
                        new TypeToken<BaseResponse<CartBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setCartList(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void updateCart(String cartJson) {
        map.clear();
        // cartJson is sent as a single string field, already serialised by the caller.
        map.put("cart_list", cartJson);
        OkGo.<BaseNoResultResponse>post(MsUrl.updateCart)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {

                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.updateCartSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void addShopCar(int gid, int num, int skuId, int index) {
        map.clear();
        map.put("gid", gid + "");
        map.put("number", num + "");
        map.put("sku_id", skuId + "");
        OkGo.<BaseResponse<CartBean>>post(MsUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(
                        new TypeToken<BaseResponse<CartBean>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.getShopCar(response.body().getResult(), index, num);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
