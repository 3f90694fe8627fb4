/*
 * Defines the supplier sign-up contract: the presenter fetches store categories, uploads each
 * image and then submits the form, and it answers each step through the View method of the same
 * name. Upload results carry the flag back, so the view knows which image slot to fill.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.mine.join.supplier.store_classify.PrimaryBean;

import java.util.ArrayList;

public class SupplierContract {
    /**
     * upload reports a file id through View.upload. shop_verify takes those ids with the typed
     * fields; ids not uploaded yet are null.
     */
    interface Presenter extends BasePresenter<View> {
        void get_cate_list();

        /**
         * flag is passed back untouched in View.upload, so several uploads in flight can be told
         * apart.
         */
        void upload(String type, String path, int flag);

        void shop_verify(String mobile, String type, String logo_id, String shop_name, String cids1,
                         String location, String lng, String lat, String detail_address, String send_type,
                         String shop_img1, String shop_img2, String b_license_img, String social,
                         String h_license_img, String license, String card_img1, String card_img2,
                         String real_name, String id_card, String send_area, String send_distance,
                         String agent);
    }

    interface View extends BaseView {
        /**
         * The server file id and the local path to show in the slot.
         */
        void upload(String fid, String path, int flag);

        void get_cate_list(ArrayList<PrimaryBean.ResultBean> list);

        void shop_verify();
    }
}
