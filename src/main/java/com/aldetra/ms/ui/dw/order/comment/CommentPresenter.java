/*
 * Sends the comment screen's three requests with OkGo: order detail, image upload and comment
 * submission. Each request builds its parameters in the shared map, clearing it first so keys from
 * an earlier request are not resent, and passes them through EncryptionUtil.encryption. On a
 * success return code it hands the result to the view; any other code only shows the server
 * message as a toast.
 */
package com.aldetra.ms.ui.dw.order.comment;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseNoResultResponse;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.order.detail.OrderDetailBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;

public class CommentPresenter implements CommentContract.Presenter {
    /**
     * The screen that receives results; set once in the constructor.
     */
    private CommentContract.View view;

    CommentPresenter(CommentContract.View view) {
        this.view = view;
    }

    @Override
    public void getOrderDetail(String orderCode) {
        map.clear();
        map.put("order_sn", orderCode);
        OkGo.<BaseResponse<OrderDetailBean>>post(MsUrl.getOrderDetail)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<OrderDetailBean>>(new TypeToken<BaseResponse<OrderDetailBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {
                        // Only a success code reaches the view; on failure setOrderDetail is not
                        // called and no product rows appear.
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setOrderDetail(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void submitComment(String orderCode, String goods, String content, int position,int fid) {
        map.clear();
        map.put("order_sn",orderCode);
        map.put("goods",goods);
        map.put("content",content);
        // The score is sent as a string; for example a rating position of 4 becomes "4".
        map.put("send_score",""+position);
        // A fid of 0 means no photo, so the imgs key is left out of the request entirely.
        if(fid!=0){
            map.put("imgs",""+fid);
        }
        OkGo.<BaseNoResultResponse>post(MsUrl.submitComment)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.submitCommentSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void upload(String type, String path) {
        map.clear();
        map.put("type", type);
        // The file goes as a separate multipart part named "file", alongside the encrypted type
        // parameter.
        OkGo.<BaseResponse<ImageBean>>post(MsUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // The returned ImageBean carries the fid that the activity passes on
                            // to submitComment.
                            view.onUploadSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
