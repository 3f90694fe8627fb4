/*
 * Makes the report's network calls with OkGo and passes results back to the view. upload posts a
 * type and a file; submitReport posts the text, an optional image id and the shop id. Both encode
 * their map entries with EncryptionUtil.encryption and treat a return code equal to
 * Constant.CALLBACK_SUCCESS as success; any other code shows the server message as a toast and the
 * view is not called. The activity calls upload first and submitReport from its upload callback
 * when a picture is attached.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;

public class ReportPresenter implements ReportContract.Presenter {
    private ReportContract.View view;

    ReportPresenter(ReportContract.View view) {
        this.view = view;
    }

    @Override
    public void upload(String type, String path) {
        // The map is cleared first so keys from an earlier request, such as content or shop_id,
        // are not sent with the upload.
        map.clear();
        map.put("type", type);

        PostRequest<BaseResponse<ImageBean>> request = OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map));
        // The file is added after the encrypted parameters as a separate "file" parameter, so it
        // is not part of what EncryptionUtil processes.
        request.params("file", new File(path));

        request.execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                // Only the return code decides success; the ImageBean passed on carries the fid
                // used by the later submit.
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS)
                    view.onUploadSuccess(response.body().getResult());
                else
                    ToastUtils.showShortToast(response.body().getReturnMsg());
            }
        });
    }

    @Override
    public void submitReport(String content, int fid, String shopId) {
        // Cleared for the same reason as in upload, so the upload's type key is not sent with the
        // report.
        map.clear();
        map.put("content", content);
        // fid 0 leaves the img key out; e.g. fid 57 sends img "57".
        if (fid != 0)
            map.put("img", fid + "");
        map.put("shop_id", shopId + "");

        PostRequest<BaseNoResultResponse> request = OkGo.<BaseNoResultResponse>post(MsUrl.submitReport).params(EncryptionUtil.encryption(map));
        request.execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
            @Override
            public void onSuccess(Response<BaseNoResultResponse> response) {
                // Success tells the view to close the screen; any other code leaves it open with
                // the server message shown.
                if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS)
                    view.onSubmitReportSuccess();
                else
                    ToastUtils.showShortToast(response.body().getReturnMsg());
            }
        });
    }
}
