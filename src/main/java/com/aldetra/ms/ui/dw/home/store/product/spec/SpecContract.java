/*
 * Declares the view and presenter pair for adding a product SKU to the cart. The presenter takes a
 * goods id, a quantity and a SKU id, and the view receives the resulting cart and quantity.
 */
package com.aldetra.ms.ui.dw.home.store.product.spec;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;

public class SpecContract {
    public interface View extends BaseView {
        void getShopCar(CartBean cartBean, int number);
    }

    public interface Presenter extends BasePresenter<View> {
        void addShopCar(int gid, int number, int skuId);
    }
}
