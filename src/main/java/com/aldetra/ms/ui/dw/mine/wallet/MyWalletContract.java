/*
 * Pairs the wallet screen's view, which shows wallet data and starts Alipay or WeChat payment,
 * with a presenter that loads the wallet and requests a recharge for a pay method and an amount.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.pay.PayInfo;

class MyWalletContract {
  interface View extends BaseView {
    void setMyWallet(MyWallet myWallet);

    void setRecharge(PayInfo payInfo, String payCode);

    void aliPay(PayInfo payInfo);

    void wxPay(PayInfo payInfo);
  }

  interface Presenter extends BasePresenter<View> {
    void getMyWallet();

    void recharge(String pay, String money);
  }
}
