/*
 * Links the wallet-history screen and presenter: one paged fetch request and one callback with the
 * fetched data.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class WalletContract {

    interface Presenter extends BasePresenter<View> {
        void getWallet(int page,int pagesize);

    }

    interface View extends BaseView {
        void setWallet(WalletBean data);

    }

}
