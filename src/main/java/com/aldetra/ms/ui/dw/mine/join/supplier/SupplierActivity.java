/*
 * Runs a supplier sign-up form: the user fills in text fields, picks up to seven images, a shop
 * category, a delivery area, a location and a delivery mode, and then submits everything through
 * the presenter. Each image tap stores a slot number in flag and opens a camera-or-gallery
 * chooser. The cropped result is uploaded with that slot number, and the upload callback stores
 * the returned id in the matching field and shows a preview. Category, delivery area and location
 * are chosen in other activities, which report back through EventBus events handled here; this
 * works only while the activity is registered between loadViewLayout and onDestroy. A successful
 * verify call closes the screen.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.event.SetAddressEvent;
import com.aldetra.ms.ui.dw.home.location.LocationActivity;
import com.aldetra.ms.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.aldetra.ms.ui.dw.mine.collect.StoreClassifyEvent;
import com.aldetra.ms.ui.dw.mine.join.supplier.delivery.CheckOpenBean;
import com.aldetra.ms.ui.dw.mine.join.supplier.delivery.SendAreaActivity;
import com.aldetra.ms.ui.dw.mine.join.supplier.delivery.SendAreaEvent;
import com.aldetra.ms.ui.dw.mine.join.supplier.store_classify.PrimaryBean;
import com.aldetra.ms.ui.dw.mine.join.supplier.store_classify.StoreClassifyActivity;
import com.aldetra.ms.util.JsonUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.RectImageView;

import java.io.File;
import java.util.ArrayList;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierActivity extends BaseTakePhotoActivity implements SupplierContract.View {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_out)
    RectImageView mIvOut;
    @BindView(R.id.iv_in)
    RectImageView mIvIn;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_hygiene)
    ImageView mIvHygiene;
    @BindView(R.id.iv_identify_head)
    RectImageView mIvIdentifyHead;
    @BindView(R.id.iv_identify_tail)
    RectImageView mIvIdentifyTail;
    @BindView(R.id.et_store_name)
    EditText mEtStoreName;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.et_send_distance)
    EditText mEtSendDistance;
    @BindView(R.id.et_social)
    EditText mEtSocial;
    @BindView(R.id.et_license)
    EditText mEtLicense;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_agent)
    EditText mEtAgent;
    @BindView(R.id.et_identify_num)
    EditText mEtIdentifyNum;
    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.tv_send_area)
    TextView mTvSendArea;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_send_myself)
    ImageView imgSendMySelf;
    @BindView(R.id.iv_rider)
    ImageView imgRider;
    @BindView(R.id.tv_send_myself)
    TextView tvSendMySelf;
    @BindView(R.id.tv_rider)
    TextView tvRider;

    /**
     * Delivery mode sent on submit: "0" after tapping the self-delivery row, "1" after tapping the
     * rider row; it stays "0" until the user taps one.
     */
    private String send_type = "0";

    /**
     * Location text and coordinates are submitted as they are if no location is ever picked;
     * onMessageEvent(SetAddressEvent) replaces all three at once.
     */
    private String location = "厦门市湖里区";
    private String lng = "116.5129430000";
    private String lat = "33.1565930000";

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SupplierActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in processLogic; every later presenter call (upload, category fetch, verify) goes
     * through this instance.
     */
    private SupplierContract.Presenter presenter;

    // Which image slot the next uploaded picture belongs to
    private int flag;

    /**
     * Binds the views before anything else uses them, and registers for the events that the picker
     * screens post back; onDestroy undoes the registration.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_supplier);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.supplier_join));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this activity and delivering events to its
        // released views after it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void processLogic() {
        // Fetching categories here means the list is normally filled before the user opens the
        // category screen; the account label is set only when a logged-in mobile number exists.
        presenter = new SupplierPresenter(this);
        presenter.get_cate_list();
        if (MyApplication.userBean != null && MyApplication.userBean.getMobile() != null) {
            mTvAccount.setText(MyApplication.userBean.getMobile());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads only when the compressed file is really on disk. flag is read at this moment, so
        // it still holds the slot chosen by the last image tap. Every slot is uploaded with the
        // same "idcard" type string.
        if (new File(result.getImage().getCompressPath()).exists()) {
            presenter.upload("idcard", result.getImage().getCompressPath(), flag);
        }
    }

    /**
     * Becomes true after the first SendAreaEvent and is passed to SendAreaActivity on each later
     * open.
     */
    private boolean isArea;
    /**
     * These image ids stay null until the matching upload callback sets them; submit passes
     * whatever they hold at that moment.
     */
    private String logo_id;
    private String shop_img1;
    private String shop_img2;
    private String b_license_img;
    private String h_license_img;
    private String card_img1;
    private String card_img2;
    /**
     * Id of the first selected category, kept as a string; it is set only by the category event.
     */
    private String cids1;

    /**
     * Category list shared with StoreClassifyActivity; it is replaced by the fetched list and
     * again by each category event, so selection state carries over between visits.
     */
    private ArrayList<PrimaryBean.ResultBean> list = new ArrayList<>();

    /**
     * Starts empty and is replaced by each SendAreaEvent; its level-3 data is turned into JSON
     * only at submit time.
     */
    private CheckOpenBean.ResultBean.SendAreaBean sendAreaBean = new CheckOpenBean.ResultBean.SendAreaBean();

    @OnClick({R.id.rl_classify, R.id.rl_send_area, R.id.iv_out, R.id.iv_in, R.id.iv_license, R.id.iv_hygiene,
            R.id.iv_identify_head, R.id.iv_identify_tail, R.id.iv_head, R.id.ll_send_myself, R.id.ll_rider,
            R.id.tv_submit, R.id.rl_location})
    public void OnClick(View view) {
        // Image views set flag to a slot number (head 0, outside 1, inside 2, license 3, hygiene
        // 4, ID front 5, ID back 6) before opening the chooser; the same numbers are decoded in
        // upload().
        switch (view.getId()) {
            case R.id.iv_head:
                //头像
                flag = 0;
                showPic();
                break;
            case R.id.iv_out:
                flag = 1;
                showPic();
                break;
            case R.id.iv_in:
                flag = 2;
                showPic();
                break;
            case R.id.iv_license:
                flag = 3;
                showPic();
                break;
            case R.id.iv_hygiene:
                flag = 4;
                showPic();
                break;
            case R.id.iv_identify_head:
                flag = 5;
                showPic();
                break;
            case R.id.iv_identify_tail:
                flag = 6;
                showPic();
                break;
            case R.id.tv_submit:
                // Submitting needs a logged-in mobile number; otherwise only a toast is shown and
                // nothing is sent. Text fields are read at tap time, and the fixed "2" is passed
                // through unchanged.
                if (MyApplication.userBean != null && MyApplication.userBean.getMobile() != null) {
                    presenter.shop_verify(MyApplication.userBean.getMobile(), "2", logo_id, mEtStoreName
                            .getText().toString(), cids1, location, lng, lat, mEtDetailAddress.getText()
                            .toString(), send_type, shop_img1, shop_img2, b_license_img, mEtSocial
                            .getText().toString(), h_license_img, mEtLicense.getText().toString(),
                            card_img1, card_img2, mEtRealName.getText().toString(), mEtIdentifyNum.getText()
                                    .toString(), JsonUtil.changeListToJson(sendAreaBean.getLevel3()), mEtSendDistance.getText().toString(), mEtAgent.getText().toString());
                } else {
                    ToastUtils.showShortToast("请先登录");

                }
                break;
            case R.id.rl_classify:
                // Passes the current list so the category screen can show earlier selections; the
                // choice comes back as a StoreClassifyEvent.
                StoreClassifyActivity.launch(SupplierActivity.this, list);
                break;
            case R.id.rl_send_area:
                // The chosen area comes back as a SendAreaEvent.
                SendAreaActivity.start(SupplierActivity.this, sendAreaBean, isArea);
                break;
            case R.id.rl_location:
                // The picked place comes back as a SetAddressEvent; the 2 is passed through to
                // LocationActivity as given.
                LocationActivity.launch(SupplierActivity.this, 2);
                break;
            case R.id.ll_send_myself:
                // Each delivery row sets send_type and swaps highlight icons and text colours, so
                // exactly one row looks selected after either tap.
                send_type = "0";
                imgSendMySelf.setImageResource(R.mipmap.my_join_sel_on);
                tvSendMySelf.setTextColor(getResources().getColor(R.color.color_23A3FF));
                imgRider.setImageResource(R.mipmap.my_join_sel);
                tvRider.setTextColor(getResources().getColor(R.color.color_333333));
                break;
            case R.id.ll_rider:
                send_type = "1";
                imgSendMySelf.setImageResource(R.mipmap.my_join_sel);
                tvSendMySelf.setTextColor(getResources().getColor(R.color.color_333333));
                imgRider.setImageResource(R.mipmap.my_join_sel_on);
                tvRider.setTextColor(getResources().getColor(R.color.color_23A3FF));

                break;
        }
    }


    /**
     * Shows a two-option chooser: index 0 captures with the camera, any other index picks from the
     * gallery. Both paths crop into a new file, and the library reports the result to takeSuccess.
     */
    private void showPic() {
        ShopsPicTwoPopup shopsPicTwoPopup = new ShopsPicTwoPopup(SupplierActivity.this);
        shopsPicTwoPopup.setOnShopsPicTwoListener(index -> {
            CropOptions options = new CropOptions.Builder().setOutputX(1).setOutputY(1).setWithOwnCrop(true)
                    .create();
            // The timestamp gives each pick its own file under a temp folder on external storage;
            // the parent folder is created first so the crop output has somewhere to be written.
            final File file = new File(Environment.getExternalStorageDirectory(),
                    "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);

            if (index == 0) {
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, options);
            } else {
                getTakePhoto().onPickFromGalleryWithCrop(imageUri, options);
            }
        });
        new XPopup.Builder(SupplierActivity.this).asCustom(shopsPicTwoPopup).show();

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void upload(String fid, String path, int flag) {
        if (flag == 0) {
            logo_id = fid;
            Glide.with(this).load(path).into(mIvHead);

        } else if (flag == 1) {
            shop_img1 = fid;
            Glide.with(this).load(path).into(mIvOut);
        } else if (flag == 2) {
            shop_img2 = fid;
            Glide.with(this).load(path).into(mIvIn);
        } else if (flag == 3) {
            b_license_img = fid;
            Glide.with(this).load(path).into(mIvLicense);
        } else if (flag == 4) {
            h_license_img = fid;
            Glide.with(this).load(path).into(mIvHygiene);
        } else if (flag == 5) {
            card_img1 = fid;
            Glide.with(this).load(path).into(mIvIdentifyHead);
        } else if (flag == 6) {
            card_img2 = fid;
            Glide.with(this).load(path).into(mIvIdentifyTail);
        }


    }

    @Override
    public void get_cate_list(ArrayList<PrimaryBean.ResultBean> list) {

        for (PrimaryBean.ResultBean resultBean : list) {
            Log.d(TAG, "get_cate_list: " + resultBean.getName());
        }
        this.list = list;
    }

    @Override
    public void shop_verify() {
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetAddressEvent setAddressEvent) {
        if (setAddressEvent != null && setAddressEvent.getPoiItem() != null) {
            String current_address = setAddressEvent.getPoiItem().getProvinceName() + setAddressEvent.getPoiItem().getCityName() + setAddressEvent.getPoiItem().getAdName();
            lat = String.valueOf(setAddressEvent.getPoiItem().getLatLonPoint().getLatitude());
            lng = String.valueOf(setAddressEvent.getPoiItem().getLatLonPoint().getLongitude());
            location = current_address;
            tvLocation.setText(current_address);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreClassifyEvent storeClassifyEvent) {
        if (storeClassifyEvent != null) {
            list = storeClassifyEvent.getList();
            for (PrimaryBean.ResultBean resultBean : list) {
                if (resultBean.isSelect()) {
                    mTvClassify.setText(resultBean.getName());
                    cids1 = resultBean.getId() + "";
                    break;
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendAreaEvent sendAreaEvent) {
        if (sendAreaEvent != null) {
            sendAreaBean = sendAreaEvent.getSendAreaBean();
            mTvSendArea.setText(sendAreaEvent.getSendAreaBean().getName());
            isArea = true;
        }
    }

}
