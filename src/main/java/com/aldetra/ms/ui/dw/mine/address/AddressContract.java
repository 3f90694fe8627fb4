/*
 * Pairs the address-list screen with its presenter: the presenter fetches pages and deletes by id,
 * and it reports back through setAddressList and deleteAddressSuccess.
 */
package com.aldetra.ms.ui.dw.mine.address;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class AddressContract {
    interface View extends BaseView {
        void setAddressList(AddressBean data);

        void deleteAddressSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getAddressList(int page,int size);

        void deleteAddress(int id);
    }
}
