/*
 * Declares the two sides of the restaurant-verification screen. The presenter takes upload and
 * submit requests. The view receives each upload result tagged with its slot flag, plus a success
 * signal after submit.
 */
package com.aldetra.ms.ui.dw.mine.join.restaurant;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

public class RestaurantContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 上传
         */
        void upload(String type, String path, int flag);

        /**
         * 认证
         */
        void user_verify(String parent_code, String shop_name, String real_name, String phone, String b_license, String imgs);
    }

    interface View extends BaseView {
        /**
         * 上传
         */
        void upload(String fid,String url, int flag);

        /**
         * 认证
         */
        void user_verify();
    }
}
