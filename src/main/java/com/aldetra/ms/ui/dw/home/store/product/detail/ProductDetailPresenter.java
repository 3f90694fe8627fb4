/*
 * Sends the product detail screen's requests to the server and hands successful results back to
 * the view given at construction. Each public method clears a shared parameter map, fills it with
 * string values, encrypts it through EncryptionUtil and posts it with OkGo to one MsUrl endpoint.
 * The reply is parsed into a response of the expected type. On a success return code the matching
 * View callback receives the result; otherwise the server's message is shown as a short toast.
 * Because the same map is reused, each method must finish building its parameters before another
 * call clears it.
 */
package com.aldetra.ms.ui.dw.home.store.product.detail;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.UpdateCollectBean;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

public class ProductDetailPresenter implements ProductDetailContract.Presenter {

    /**
     * Receives every successful result; it is set once in the constructor and never replaced.
     */
    private ProductDetailContract.View view;

    ProductDetailPresenter(ProductDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void addShopCar(int goodsId, int num, int skuId) {
        // Clearing first keeps keys from an earlier request, such as shop_id, out of this one. Ids
        // are sent as text, so goodsId 42 and num 3 become "42" and "3".
        map.clear();
        map.put("gid", goodsId + "");
        map.put("number", num + "");
        map.put("sku_id", skuId + "");
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<CartBean>,
        // which erasure would otherwise lose, so the callback can parse the result as a CartBean.
        OkGo.<BaseResponse<CartBean>>post(MsUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        // Only a return code equal to Constant.CALLBACK_SUCCESS counts as success.
                        // Any other code shows getReturnMsg and leaves the view untouched, even
                        // though the request itself completed.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.addShopCarSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getGoodInfo(int goodsId) {
        map.clear();
        // Only gid is sent; the reply's result becomes the ProductDetailBean handed to
        // setGoodInfo.
        map.put("gid", goodsId + "");
        OkGo.<BaseResponse<ProductDetailBean>>post(MsUrl.getGoodInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<ProductDetailBean>>(new TypeToken<BaseResponse<ProductDetailBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ProductDetailBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setGoodInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void collectProduct(int collectId, int objectId) {
        map.clear();
        map.put("collect_id", collectId + "");
        map.put("object_id", objectId + "");
        // The object type is fixed to "goods", so this endpoint is always told that the item
        // identified by objectId is a product.
        map.put("object", "goods");
        OkGo.<BaseResponse<UpdateCollectBean>>post(MsUrl.updateCollect)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UpdateCollectBean>>(new TypeToken<BaseResponse<UpdateCollectBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UpdateCollectBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setCollectProduct(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getCartList(int shopId) {
        map.clear();
        // The cart is requested per shop, so the result reflects only the shop whose id is passed
        // here.
        map.put("shop_id", shopId + "");
        OkGo.<BaseResponse<CartBean>>post(MsUrl.getCartList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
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
        // cartJson goes through unchanged as a single parameter, so the caller must already have
        // serialised the cart list.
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
}
