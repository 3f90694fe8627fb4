/*
 * Shows a bottom sheet with close, cancel and WeChat buttons, and shares the current store to a
 * WeChat chat as a web-page link. The store must be supplied through setStoreInfoBean before the
 * WeChat button is tapped, and onCreate must have run to create and register the WeChat API used
 * by weChatShare. The shop name, description and image come from the bean, and the link is always
 * MsUrl.downLoad.
 */
package com.aldetra.ms.ui.dw.home.store.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.net.MsUrl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SharePopup extends BottomPopupView implements View.OnClickListener {

    private StoreInfoBean storeInfoBean;
    /**
     * Created and registered in onCreate, so weChatShare only works after the popup has been
     * built.
     */
    private IWXAPI wxApi;

    public SharePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * May be called before or after the popup is shown, since the bean is only read when the
     * WeChat button is tapped.
     */
    public void setStoreInfoBean(StoreInfoBean storeInfoBean) {
        this.storeInfoBean = storeInfoBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel);
        LinearLayout llClose = findViewById(R.id.ll_close);
        LinearLayout llWeChat = findViewById(R.id.ll_we_chat);

        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        tvCancel.setOnClickListener(this);
        llClose.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    public void onClick(View v) {
        // Close and cancel both dismiss the popup; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.ll_we_chat:
                // Without a bean there is nothing to share, so a generic error toast is shown and
                // the popup stays open.
                if (storeInfoBean != null) {
                    weChatShare(0);
                } else {
                    ToastUtils.showShortToast("未知错误，请稍候再试！");
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The type selects the target: 0 sends to a single chat and any other value posts to the
     * timeline.
     */
    private void weChatShare(int type) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = MsUrl.downLoad;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // Title and description are set on the calling thread before the worker starts, and the
        // lambda then finishes the same message object.
        msg.title = storeInfoBean.getShopInfo().getShopName();
        msg.description = storeInfoBean.getShopInfo().getContent();
        // Glide loads the 80x80 thumbnail only off the main thread. Any exception from loading it or
        // building the request is printed, nothing is sent, and the user is told.
        new Thread(() -> {
            try {
                // 设置缩略图
                Bitmap bitmap = Glide.with(getContext()).asBitmap().load(storeInfoBean.getShopInfo().getFile()).into(80, 80).get();
                msg.setThumbImage(bitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is used as the request's transaction tag.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;

                if (type == 0) {
                    // 微信 0 / 朋友圈 1
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }

                wxApi.sendReq(req);

            } catch (Exception e) {
                e.printStackTrace();
                // This runs on the worker thread, which is why it uses a different toast method
                // than the one in onClick.
                ToastUtils.showShortToastSafe("分享失败");
            }
        }).start();
    }
}
