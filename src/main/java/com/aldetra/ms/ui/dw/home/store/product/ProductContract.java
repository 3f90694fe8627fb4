/*
 * Defines the product screen's view and presenter interfaces. The presenter loads a shop's menu
 * and adds goods to the cart, and the view receives the menu list and the cart result.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;

import java.util.List;

class ProductContract {

    interface View extends BaseView {
        void getShopCar(CartBean cartBean, int count, int useMJ);

        void setMenuList(List<ProductBean> menuList);
    }

    interface Presenter extends BasePresenter<View> {
        void getMenuList(String shopId);

        /**
         * The shop id is an int here, while getMenuList takes it as a String.
         */
        void addShopCar(int shopId, int goodsId, int count, int useMJ);
    }
}
