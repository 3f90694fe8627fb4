/*
 * Pairs the store screen's presenter requests with the view callbacks that receive their results.
 */
package com.aldetra.ms.ui.dw.home.store;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.UpdateCollectBean;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;

class StoreContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Coordinates are passed as strings and forwarded unchanged.
         */
        void getStoreInfo(int gid, int shop_id, String lat, String lng);
        void getCartList(int shop_id);
        /**
         * The whole cart is passed as a single string value.
         */
        void updateCart(String cart_list);
        void collectStore(int collect_id, int object_id);
    }

    /**
     * Besides these, results can also reach the view through BaseView's onEmpty and onNetError.
     */
    interface View extends BaseView {
        void setStoreInfo(StoreInfoBean info);
        void setCartList(CartBean info);
        void updateCartSuccess();
        void clearCartSuccess();
        void setCollectStore(UpdateCollectBean info);
    }
}
