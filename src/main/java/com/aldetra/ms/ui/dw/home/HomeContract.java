/*
 * Contract pairing the home screen's view with its presenter: each Presenter request method
 * fetches data, and the result comes back through a View setter. getHomeData feeds setHomeData,
 * getVersionInfo feeds setVersionInfo, getClassifyData feeds setClassifyData, and getPublishInfo
 * feeds setPublishInfo. getShopList feeds setNearShopList or setBrandList depending on its isYx
 * argument, and getMessageList feeds setUnreadCount with only the unread total.
 */
package com.aldetra.ms.ui.dw.home;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;
import com.aldetra.ms.ui.dw.home.bean.HomeBean;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;
import com.aldetra.ms.ui.dw.home.version.VersionBean;

import java.util.List;

class HomeContract  {
    interface View extends BaseView {

        void setHomeData(HomeBean data);

        void setNearShopList(HomeStoreBean result);

        void setBrandList(HomeStoreBean result);

        void setVersionInfo(VersionBean result);

        void setClassifyData(List<ClassifyFirstBean> result);

        void setPublishInfo(PublishInfoBean.ResultBean result);

        void setUnreadCount(int notSee);
    }

    interface Presenter extends BasePresenter< HomeContract.View>{

        void getHomeData(double lat, double lng);

        void getShopList(int cid, double lat, double lng, int pageIndex, int pageSize, String sort, int isYx);

        void getVersionInfo();

        void getClassifyData();

        void getPublishInfo();

        void getMessageList();
    }
}
