/*
 * Collects a restaurant's verification data (referral code, name, contact, phone, delivery address
 * and three photos) and submits it through a RestaurantContract.Presenter. processLogic registers
 * with EventBus and creates the presenter, and onDestroy unregisters. Tapping a photo slot records
 * the slot in flag and opens a camera-or-gallery popup. takeSuccess uploads the picked image with
 * that flag, and the presenter's reply comes back through upload, which stores the returned id and
 * shows the picture. The address arrives as a ConfirmAddressEvent, and a successful submit closes
 * the screen.
 */
package com.aldetra.ms.ui.dw.mine.join.restaurant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.event.ConfirmAddressEvent;
import com.aldetra.ms.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.aldetra.ms.ui.dw.mine.address.AddressActivity;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.RectImageView;

import java.io.File;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 餐馆认证
 */
public class RestaurantActivity extends BaseTakePhotoActivity implements RestaurantContract.View {

    @BindView(R.id.et_recommend)
    EditText mEtRecommend;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_contracts)
    EditText mEtContracts;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_license)
    RectImageView mIvLicense;
    @BindView(R.id.iv_out)
    RectImageView mIvOut;
    @BindView(R.id.iv_in)
    RectImageView mIvIn;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private RestaurantContract.Presenter presenter;
    /**
     * Photo slot selector: 0 license, 1 outside, 2 inside. It is -1 until a slot is tapped, and
     * takeSuccess and upload treat every value other than 0 or 1 as the inside slot.
     */
    private int flag = -1;
    /**
     * Only used to check that the compressed image exists before uploading it.
     */
    private File file;
    /**
     * b_license, out and in hold server file ids set by upload. Submit needs all three. The two
     * store photos are sent joined, so ids 12 and 34 go out as "12,34".
     */
    private String b_license;//营业执照
    private String out;
    private String in;
    /**
     * 0 means no address chosen yet. Submit refuses while it is 0, and only onMessageEvent changes
     * it.
     */
    private int addressId = 0;

    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, RestaurantActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_restaurant);

        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.restaurant_identify));

        // Prefills the phone from the logged-in user when one is loaded, so the phone check on
        // submit may already pass.
        if (null != MyApplication.userBean && !TextUtils.isEmpty(MyApplication.userBean.getMobile())) {
            mEtPhone.setText(MyApplication.userBean.getMobile());
        }
    }

    @Override
    protected void processLogic() {
        // The subscription must outlive the trip to AddressActivity, because the chosen address
        // comes back only through onMessageEvent. onDestroy removes it.
        EventBus.getDefault().register(this);
        presenter = new RestaurantPresenter(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        file = new File(result.getImage().getCompressPath());
        // If the compressed file is missing, nothing is sent and the slot keeps its old image.
        if (file.exists()) {
            presenter.upload("idcard", result.getImage().getCompressPath(), flag);

            // Shows the upload placeholder in the tapped slot while the request runs. upload later
            // replaces it with the real picture.
            if (flag == 0) {
                mIvLicense.setImageResource(R.mipmap.my_join_upload);
            } else if (flag == 1) {
                mIvOut.setImageResource(R.mipmap.my_join_upload);
            } else {
                mIvIn.setImageResource(R.mipmap.my_join_upload);
            }
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onNetError() {
    }

    @OnClick({R.id.iv_license, R.id.iv_out, R.id.iv_in, R.id.tv_submit, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_license: //营业执照
                // flag must be set before the popup opens, because takeSuccess reads it when the
                // photo comes back.
                flag = 0;
                showPic();
                break;
            case R.id.iv_out://门店照片(门外)
                flag = 1;
                showPic();
                break;
            case R.id.iv_in://门店照片(门内)
                flag = 2;
                showPic();
                break;
            case R.id.ll_address://送货地址
                AddressActivity.launch(RestaurantActivity.this, AddressActivity.ACTION_TYPE_CONFIRM_ORDER);
                break;
            case R.id.tv_submit: //提交
                // Checks run in a fixed order and stop at the first failure with a toast: name,
                // contact, phone, address, license, then both store photos.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showShortToast("餐厅名称不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mEtContracts.getText().toString())) {
                    ToastUtils.showShortToast("联系人不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShortToast("联系电话不能为空");
                    return;
                }

                if(addressId == 0){
                    ToastUtils.showShortToast("请选择一个收货地址");
                    return;
                }

                if (TextUtils.isEmpty(b_license)) {
                    ToastUtils.showShortToast("请上传营业执照");
                    return;
                }

                if (TextUtils.isEmpty(out) || TextUtils.isEmpty(in)) {
                    ToastUtils.showShortToast("请上传门店照片");
                    return;
                }

                // The referral code is the only input allowed to be empty.
                presenter.user_verify(mEtRecommend.getText().toString(), mEtName.getText().toString(), mEtContracts.getText().toString(),
                        mEtPhone.getText().toString(), b_license, out + "," + in);
                break;
        }
    }

    private void showPic() {
        final ShopsPicTwoPopup picTwoPopup = new ShopsPicTwoPopup(this);
        picTwoPopup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int i) {
                // Choice 0 captures a photo and any other value opens the gallery. Either way the
                // image returns through takeSuccess.
                if (i == 0) {
                    // Camera output goes to a timestamped jpg in a temp folder on external
                    // storage, and the folder is created on first use.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(picTwoPopup)
                .show();
    }

    @Override
    public void upload(String fid, String url, int flag) {
        // url is the local path the presenter uploaded, so Glide loads the picture from disk. A
        // null or empty path leaves the slot unset, so submit will still ask for that photo.
        if (url != null && !TextUtils.isEmpty(url)) {
            // The slot comes from flag as it was when the photo was taken, not when the reply
            // arrives.
            if (flag == 0) {
                b_license = fid;
                Glide.with(this).load(url).into(mIvLicense);
            } else if (flag == 1) {
                out = fid;
                Glide.with(this).load(url).into(mIvOut);
            } else {
                in = fid;
                Glide.with(this).load(url).into(mIvIn);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmAddressEvent event) {
        if (event != null) {
            // Stores the address id for the submit check and shows the address's location text.
            addressId = event.getAddress().getId();
            tvAddress.setText(event.getAddress().getLocation());
        }
    }

    @Override
    public void user_verify() {
        // Called only after the server reports success; the presenter shows the server message in
        // both cases.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in processLogic, so events stop reaching
        // a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
