/*
 * Pairs the address edit screen with its presenter: the view calls updateAddress with every field,
 * and the presenter answers through updateAddressSuccess once the save is done.
 */
package com.aldetra.ms.ui.dw.mine.address;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class SetAddressContract {
    interface View extends BaseView {
        void updateAddressSuccess();
    }

    /**
     * id 0 adds a new address; isDft 1 makes it the default.
     */
    interface Presenter extends BasePresenter<View> {
        void updateAddress(int id, String address, String consignee, String mobile, String provinceId,
                           String cityId, String districtId, String lng, String lat, String location,
                           int isDft);
    }
}
