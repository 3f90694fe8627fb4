/*
 * Loads the signed-in user's wallet and requests a top-up payment voucher, then hands the results
 * to the wallet view. Each call clears and refills the presenter interface's `map` and sends it
 * through `EncryptionUtil.encryption` as the POST parameters. The reply is parsed into a
 * `BaseResponse` using the given `TypeToken` type, and its return code picks one of three view
 * callbacks. Success delivers the result; the not-token code and every other code both show the
 * server message as a toast.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.pay.PayInfo;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 描述 ------------充值------------
 * 1):getMyWallet()-- 查询我的钱包
 * 2):recharge(String payCode,String money)-- 获取充值凭据
 */
public class MyWalletPresenter implements MyWalletContract.Presenter {


    /**
     * View that receives every result; it is set once in the constructor and never replaced.
     */
    private MyWalletContract.View view;

    MyWalletPresenter(MyWalletContract.View view) {
        this.view = view;
    }

    @Override
    public void getMyWallet() {
        // `map` is not declared in this class, so it comes from an implemented interface and is a
        // single static map shared by all presenters; clearing it keeps keys left by another
        // request out of this empty-parameter call.
        map.clear();
        OkGo.<BaseResponse<MyWallet>>post(MsUrl.getMyWallet)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MyWallet>>(new TypeToken<BaseResponse<MyWallet>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyWallet>> response) {
                        // The three branches match `WalletPresenter`: the success code passes the
                        // result on, the not-token code goes to `onEmpty`, and any other code goes
                        // to `onNetError`.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setMyWallet(response.body().getResult());
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void recharge(String payCode, String money) {
        // The map must be cleared before the two keys are put, or keys from the previous request
        // would be encrypted and sent with this one.
        map.clear();
        map.put("pay_code", payCode);
        map.put("money", money);
        OkGo.<BaseResponse<PayInfo>>post(MsUrl.recharge)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(new TypeToken<BaseResponse<PayInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfo>> response) {
                        // Here the return code is compared with the literals 100 and 106, not with
                        // the `Constant` values used in `getMyWallet`.
                        if (response.body().getReturnCode() == 100) {
                            // `payCode` is passed back with the voucher so the view knows which
                            // payment channel the voucher is for.
                            view.setRecharge(response.body().getResult(), payCode);
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

}
