/*
 * Shows the user's profile from a JSON string passed at launch, and lets the user change the
 * avatar or link a WeChat account. The avatar chain is showPic, then takeSuccess decoding the
 * image and uploading it, then onUploadSuccess sending the file id to updateInfo, then
 * onUpdateInfoSuccess showing the kept bitmap and posting RefreshUserInfoEvent. Linking sends a
 * WeChat auth request, and WXBindCastReceiver handles the "com.aldetra.wxbind" broadcast and calls
 * bindThird with MyApplication.wxCode. processLogic registers the receiver and EventBus, and
 * onDestroy releases both.
 */
package com.aldetra.ms.ui.dw.mine.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.MyFileProvider;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.event.EditNameEvent;
import com.aldetra.ms.event.RefreshUserInfoEvent;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.aldetra.ms.ui.dw.mine.MineUserBean;
import com.aldetra.ms.ui.dw.mine.personal.edit.EditNameActivity;
import com.aldetra.ms.ui.dw.pay.WeChatPayHelper;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseTakePhotoActivity implements PersonalContract.View{

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_wx_back)
    ImageView ivWxBack;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;


    /**
     * Set first in processLogic and replaced by a new instance each time the unbound WeChat row is
     * clicked.
     */
    private IWXAPI iwxapi;
    /**
     * Read once in processLogic; the WeChat row's click handler relies on this value.
     */
    boolean isWeChatInstalled;

    private PersonalPresenter presenter;
    WXBindCastReceiver wxBindCastReceiver;

    /**
     * The decoded image from takeSuccess, kept until the avatar update succeeds and then drawn
     * into ivHead.
     */
    private Bitmap bitmap;

    /**
     * jsonStr should be a MineUserBean in JSON form.
     */
    public static void launch(Context context, String jsonStr) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_personal);
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.personal_info));

        String jsonStr = getIntent().getStringExtra("jsonStr");
        // Gson returns null for a null string, in which case the views keep their layout defaults
        // and the WeChat row gets no click handler.
        MineUserBean userBean = new Gson().fromJson(jsonStr,MineUserBean.class);
        if(userBean != null){
            XImage.loadAvatar(ivHead,userBean.getAvatar());
            tvName.setText(userBean.getNickName());
            tvPhone.setText(userBean.getPhone());

            // An isWxBind of 0 means not linked; any other value shows the bound state and
            // attaches no click listener.
            if(userBean.getIsWxBind() == 0){
                ivWxBack.setVisibility(View.VISIBLE);
                tvWx.setText("未绑定");
                tvWx.setTextColor(getResources().getColor(R.color.color_777777));

                rlWx.setOnClickListener((view -> {
                    if(isWeChatInstalled){
                        // A fresh API instance is created and registered before the request is
                        // sent; the outcome is handled in WXBindCastReceiver, not here.
                        iwxapi = WXAPIFactory.createWXAPI(PersonalActivity.this, "YOUR_WECHAT_APP_ID",true);
                        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

                        SendAuth.Req req = new SendAuth.Req();
                        // The state value is returned with the response, and the scope asks for
                        // user-info authorization.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        iwxapi.sendReq(req);
                    }else{
                        ToastUtils.showShortToast("请先安装微信客户端!");
                    }
                }));

            }else{
                ivWxBack.setVisibility(View.GONE);
                tvWx.setText("已绑定");
                tvWx.setTextColor(getResources().getColor(R.color.color_23A3FF));
            }
        }
    }

    @Override
    protected void processLogic() {

        presenter=new PersonalPresenter(this);
        // WeChat installation is checked only here, so if WeChat is installed while the screen is
        // open, the change is not seen until the activity is recreated.
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        isWeChatInstalled = iwxapi.isWXAppInstalled();
        wxBindCastReceiver = new WXBindCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //监听微信授权返回广播
        intentFilter.addAction("com.aldetra.wxbind");
        // On Android 13 and later the receiver is registered as not exported, so it does not
        // receive broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxBindCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxBindCastReceiver, intentFilter);
        }
        // Needed for onMessageEvent to receive EditNameEvent; it pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * Both rows share one handler, which tells them apart by view id.
     */
    @OnClick({R.id.rl_head,R.id.rl_nick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                showPic();
                break;
            case R.id.rl_nick:
                EditNameActivity.launch(PersonalActivity.this);
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * Loads the bitmap kept by takeSuccess, cropped to a circle; the user mipmap serves as
     * placeholder and error image, so a null bitmap shows the default.
     */
    @Override
    public void onUpdateInfoSuccess() {

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.user);
        options.placeholder(R.mipmap.user).centerCrop().circleCrop().dontAnimate();
        Glide.with(PersonalActivity.this).asBitmap().load(bitmap).apply(options).into(ivHead);

        // Tells other subscribers that the profile changed so they can reload it.
        EventBus.getDefault().post(new RefreshUserInfoEvent());

    }

    @Override
    public void onUploadSuccess(ImageBean imageBean) {
        // The numeric fid is sent as text; for example 1532 becomes "1532".
        presenter.updateInfo(String.valueOf(imageBean.getFid()));
    }

    @Override
    public void bindThirdSuccess() {
        ToastUtils.showShortToast("恭喜您，绑定成功");
        EventBus.getDefault().post(new RefreshUserInfoEvent());

        ivWxBack.setVisibility(View.GONE);
        tvWx.setText("已绑定");
        tvWx.setTextColor(getResources().getColor(R.color.color_23A3FF));

    }

    @Override
    public void takeSuccess(TResult result) {
        // Works from the compressed copy; if that file does not exist, nothing is decoded or
        // uploaded and no message is shown.
        File file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            // Decoded before the upload starts, so the bitmap is ready when onUpdateInfoSuccess
            // runs.
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            presenter.upload("complain", file.getPath());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.showShortToast(msg);
    }

    /**
     * 头像选择
     */
    private void showPic() {
        ShopsPicTwoPopup picTwoPopup = new ShopsPicTwoPopup(this);
        picTwoPopup.setOnShopsPicTwoListener(position -> {
            // Position 0 takes a photo with the camera; any other position picks from the gallery.
            if (position == 0) {
                //照相
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = MyFileProvider.getUriForFile(this, "com.aldetra.ms.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                getTakePhoto().onPickFromCapture(uri);
            } else {
                //从相册中选取
                getTakePhoto().onPickFromGallery();
            }
        });

        new XPopup.Builder(this).asCustom(picTwoPopup).show();
    }

    /**
     * 微信返回消息
     */
    public class WXBindCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 0, which is the SDK's ERR_OK, so such a broadcast takes
            // the success branch.
            int errCode = intent.getIntExtra("response", 0);
            String msg = "";
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    PersonalActivity.this.setResult(RESULT_OK);
                    // The bind needs the code stored in MyApplication.wxCode; if it is empty, only
                    // a retry toast appears.
                    if (!TextUtils.isEmpty(MyApplication.wxCode)) {
                        presenter.bindThird("weixin",MyApplication.wxCode);
                    }else{
                        ToastUtils.showShortToast("未获取到相关信息，请稍候再试");
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "授权被拒绝";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    msg = "授权不支持";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "授权取消";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    msg = "签名错误";
                    break;
                default:
                    msg = "未知错误";
                    break;
            }

            // msg stays empty in the success branch, so the toast here appears only for failure
            // codes.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShortToastSafe(msg);
            }
        }
    }

    /**
     * Runs on the main thread so it can touch tvName; a blank new name leaves the current one in
     * place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditNameEvent editNameEvent) {
        if(!TextUtils.isEmpty(editNameEvent.getNewName())){
            tvName.setText(editNameEvent.getNewName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in processLogic.
        unregisterReceiver(wxBindCastReceiver);
        EventBus.getDefault().unregister(this);
    }
}
