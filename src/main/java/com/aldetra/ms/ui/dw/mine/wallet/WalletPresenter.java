/*
 * Fetches one page of wallet transactions and passes it to the view. The page number and size are
 * sent as strings in the encrypted, shared parameter map, and the return code decides between
 * delivering data, `onEmpty` or `onNetError`.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 描述 -----------钱包明细--------------
 * 获取交易明细：getWallet(int page,int pagesize)
 */

public class WalletPresenter implements WalletContract.Presenter {

    private WalletContract.View view;

    WalletPresenter(WalletContract.View view) {
        this.view = view;
    }

    @Override
    public void getWallet(int page,int pagesize) {
        // The shared static map is cleared first so that keys left by other presenters are not
        // sent with this request.
        map.clear();
        // Numbers are sent as strings, e.g. page 2 and pagesize 10 become "2" and "10".
        map.put("page",page+"");
        map.put("pagesize",pagesize+"");
        OkGo.<BaseResponse<WalletBean>>post(MsUrl.getWalletDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<WalletBean>>(new TypeToken<BaseResponse<WalletBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WalletBean>> response) {
                        if (response.body().getReturnCode()==Constant.CALLBACK_SUCCESS){
                            // The result may be null or an empty list; `WalletActivity.setWallet`
                            // handles both.
                            view.setWallet(response.body().getResult());
                        }else if (response.body().getReturnCode()==Constant.CALLBACK_NOT_TOKEN){
                            view.onEmpty();
                            // Both failure branches also toast the server's message.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });

    }
}
