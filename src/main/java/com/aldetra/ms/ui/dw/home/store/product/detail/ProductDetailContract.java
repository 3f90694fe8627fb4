/*
 * Pairs the requests the product detail screen can make (load a product, update a collection
 * entry, add to the cart, load and update the cart) with the callbacks that deliver each result
 * back to the screen.
 */
package com.aldetra.ms.ui.dw.home.store.product.detail;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.UpdateCollectBean;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;

class ProductDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getGoodInfo(int goodsId);

        void collectProduct(int collectId, int objectId);

        void addShopCar(int goodsId, int num, int skuId);

        void getCartList(int shopId);

        void updateCart(String cartJson);
    }

    /**
     * Each View method answers one Presenter request and is called only after a successful server
     * reply; for example, setGoodInfo answers getGoodInfo and setCollectProduct answers
     * collectProduct.
     */
    interface View extends BaseView {
        void setGoodInfo(ProductDetailBean productDetailBean);

        void setCollectProduct(UpdateCollectBean updateCollectBean);

        void addShopCarSuccess(CartBean cartBean);

        void setCartList(CartBean cartBean);

        void updateCartSuccess();
    }
}
