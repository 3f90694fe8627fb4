/*
 * Sends three kinds of profile request that follow one pattern: clear the map, fill it, pass it
 * through EncryptionUtil.encryption, post it, and check the return code. Constant.CALLBACK_SUCCESS
 * calls the matching view callback, and any other code shows the server's returnMsg as a toast.
 * The activity chains upload into updateInfo by passing on the returned file id, and bindThird
 * runs separately after WeChat authorization.
 */
package com.aldetra.ms.ui.dw.mine.personal;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;

public class PersonalPresenter implements PersonalContract.Presenter {

    private PersonalContract.View view;

    PersonalPresenter(PersonalContract.View view) {
        this.view = view;
    }


    @Override
    public void updateInfo(String fid) {
        // Cleared so keys from an earlier request, such as "type" or "platform", are not sent
        // along.
        map.clear();
        // The file id goes under the key "avater", exactly as written.
        map.put("avater",fid);

        OkGo.<BaseNoResultResponse>post(MsUrl.updateInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.onUpdateInfoSuccess();
                        }else{
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });

    }

    @Override
    public void upload(String type, String filePath) {
        map.clear();
        // The type comes from the caller; the activity passes "complain".
        map.put("type",type);

        OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file",new File(filePath))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The returned ImageBean carries the fid that the activity sends on to
                            // updateInfo.
                            view.onUploadSuccess(response.body().getResult());
                        }else{
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });

    }

    @Override
    public void bindThird(String platform, String code) {
        map.clear();
        // The platform comes from the caller; the activity sends "weixin" together with the stored
        // WeChat code.
        map.put("platform",platform);
        map.put("code",code);

        OkGo.<BaseNoResultResponse>post(MsUrl.bindThird)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // A success code lets the view switch the WeChat row to the bound state;
                        // any other code only shows the server message.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.bindThirdSuccess();
                        }else{
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }

                    }
                });
    }
}
