/*
 * Defines the contract between the store search screen and its presenter: the presenter searches,
 * loads and updates the cart and adds items, and the view receives each result through the
 * matching callback.
 */
package com.aldetra.ms.ui.dw.home.store.search;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;

import java.util.List;

public class StoreSearchContract {

  interface Presenter extends BasePresenter<View> {

    void shopSearch(int shopId, String keyword);

    void getCartList(int shopId);

    void updateCart(String cartJson);

    void addShopCar(int gid, int number, int skuId, int index);
  }

  interface View extends BaseView {

    void setShopSearch(List<ProductBean.ProductDetailBean> datas);

    void setCartList(CartBean body);

    void updateCartSuccess();

    void getShopCar(CartBean body, int index, int num);
  }
}
