/*
 * Sends the store screen's four requests (store info, cart list, cart update and collecting the
 * shop) and hands each parsed result to the view. Every method refills one shared parameter map,
 * encrypts it, posts it with OkGo and reacts only in onSuccess. There the server's return code
 * decides what happens: the view gets the result, the view is put into an empty or error state, or
 * only a toast shows the server message.
 */
package com.aldetra.ms.ui.dw.home.store;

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
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.lang.reflect.Type;

public class StorePresenter implements StoreContract.Presenter {
    /**
     * The view that receives every callback; it is set once and never cleared here.
     */
    private StoreContract.View view;

    StorePresenter(StoreContract.View view) {
        this.view = view;
    }

    @Override
    public void getStoreInfo(int gid, int shop_id, String lat, String lng) {
        // The map is shared by all four requests, so it is cleared first to keep the keys of an
        // earlier call out of this one.
        map.clear();
        // Numbers are appended to an empty string, so gid 3 is sent as "3", the same form as the
        // string coordinates.
        map.put("gid", gid + "");
        map.put("shop_id", shop_id + "");
        map.put("lat", lat);
        map.put("lng", lng);
        // The anonymous TypeToken subclass keeps the full generic type, which the callback needs
        // to parse the nested result that erasure would otherwise hide.
        Type type = new TypeToken<BaseResponse<StoreInfoBean>>() {
        }.getType();
        // The parameters pass through EncryptionUtil.encryption before posting, so the posted
        // parameters are that method's output and not the raw map.
        OkGo.<BaseResponse<StoreInfoBean>>post(MsUrl.getStoreInfo).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<StoreInfoBean>>(type) {
                    @Override
                    public void onSuccess(Response<BaseResponse<StoreInfoBean>> response) {
                        // Only the success code delivers a result; any other code shows the server
                        // message and leaves the view without a callback.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            StorePresenter.this.view.setStoreInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void getCartList(int shop_id) {
        map.clear();
        map.put("shop_id", shop_id + "");
        Type type = new TypeToken<BaseResponse<CartBean>>() {
        }.getType();
        OkGo.<BaseResponse<CartBean>>post(MsUrl.getCartList).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(type) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            StorePresenter.this.view.setCartList(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            StorePresenter.this.view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            StorePresenter.this.view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void updateCart(String cart_list) {
        map.clear();
        map.put("cart_list", cart_list);
        // No result payload is expected, so the plain response class is enough and no TypeToken is
        // built.
        OkGo.<BaseNoResultResponse>post(MsUrl.updateCart).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            StorePresenter.this.view.updateCartSuccess();
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            StorePresenter.this.view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void collectStore(int collect_id, int object_id) {
        map.clear();
        map.put("collect_id", collect_id + "");
        map.put("object_id", object_id + "");
        // The fixed object value "shop" tells the collect endpoint what kind of item object_id
        // refers to.
        map.put("object", "shop");
        Type type = new TypeToken<BaseResponse<UpdateCollectBean>>() {
        }.getType();
        OkGo.<BaseResponse<UpdateCollectBean>>post(MsUrl.updateCollect).params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UpdateCollectBean>>(type) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UpdateCollectBean>> response) {
                        // On success the view gets the returned UpdateCollectBean; failures follow
                        // the same split as updateCart.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            StorePresenter.this.view.setCollectStore(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            StorePresenter.this.view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
