/*
 * Pairs the brand screen's presenter, which fetches a page of shops by location, with the view
 * that receives the result.
 */
package com.aldetra.ms.ui.dw.home.brand;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;

class BrandContract  {

    interface Presenter extends BasePresenter<View> {
        void getShopList(String lat,String lon,int page,int pageSize);
    }

    interface View extends BaseView {
        void setBrandList(HomeStoreBean bean);
    }
}
