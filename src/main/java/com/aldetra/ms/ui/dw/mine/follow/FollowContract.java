/*
 * Pairs the presenter's page and unfollow requests with the view callbacks that receive a page of
 * followed shops and confirm an unfollow.
 */
package com.aldetra.ms.ui.dw.mine.follow;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class FollowContract{
    interface Presenter extends BasePresenter<FollowContract.View> {
        void user_shop_collect(int page,int pagesize);
        void master_collect(int collect_id,int object_id);
    }

    interface View extends BaseView {
        void user_shop_collect(FollowBean bean);
        void master_collect();
    }
}
