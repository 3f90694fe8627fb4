/*
 * A cancel-order screen where the user picks one reason from a list fetched from the server, types
 * a description and can attach one photo before submitting. loadViewLayout reads the order code
 * and builds a three-column grid over the shared reason list. processLogic then asks the presenter
 * for service info, which fills that list through setServiceInfo. Submitting sends the cancel
 * request directly when there is no photo. With a photo it uploads first, and onUploadSuccess
 * sends the request with the returned id. On success it broadcasts SubmitOrderSuccessEvent and
 * closes the screen.
 */
package com.aldetra.ms.ui.dw.order.cancel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.aldetra.ms.ui.dw.order.refund.ServiceInfoBean;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class CancelOrderActivity extends BaseTakePhotoActivity implements CancelOrderContract.View {

    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    /**
     * The adapter is built on this list, and setServiceInfo appends reasons to it and then calls
     * notifyDataSetChanged on that adapter.
     */
    private List<CancelReasonBean> list = new ArrayList<>();
    private CancelReasonAdapter adapter;
    private String orderCode;
    private CancelOrderPresenter presenter;

    /**
     * The image from takeSuccess, or null while no photo has been picked; whether it is null
     * decides between upload-then-cancel and a direct cancel.
     */
    private File file;

    /**
     * The order code is passed under the key "orderCode", which loadViewLayout reads back with the
     * same key.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.apply_cancel));

        // processLogic sends this value to getServiceInfo, so it relies on this method having run
        // first.
        orderCode = getIntent().getStringExtra("orderCode");

        GridLayoutManager manager = new GridLayoutManager(CancelOrderActivity.this, 3);
        rvReason.setLayoutManager(manager);

        adapter = new CancelReasonAdapter(list);
        rvReason.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        presenter = new CancelOrderPresenter(this);

        presenter.getServiceInfo(orderCode);
    }

    @OnClick({R.id.iv_photo, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                showPic();

                break;
            case R.id.tv_submit:
                // getSelectedReason returns an empty string when no tile is selected, so the check
                // catches "nothing chosen" as well as a blank reason.
                if (TextUtils.isEmpty(adapter.getSelectedReason())) {
                    ToastUtils.showShortToast("请选择退款原因");
                    return;
                }

                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtils.showShortToast("请简单描述您的具体原因");
                    return;
                }

                // With a photo the submit takes two requests: the cancel goes out only from
                // onUploadSuccess, once the upload has returned an id. Without a photo, 0 is
                // passed, which the presenter treats as "no file".
                if (file != null) {
                    presenter.upload(Constant.UPLOAD_TYPE_COMMENT, file.getPath());
                } else {
                    presenter.directCancelOrder(orderCode, adapter.getSelectedReason(), etReason.getText().toString(), 0);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult tResult) {
        // Keeps the compressed copy's path, which is the one later uploaded. A new pick replaces
        // the previous photo.
        file = new File(tResult.getImage().getCompressPath());
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(tResult.getImage().getCompressPath());
            Glide.with(CancelOrderActivity.this).load(bitmap).into(ivPhoto);
        }
    }

    @Override
    public void setServiceInfo(ServiceInfoBean bean) {
        // A null bean or an empty reason list leaves the grid as it was. Each reason string is
        // wrapped in its own CancelReasonBean tile.
        if (bean != null) {
            if (bean.getReasonList().size() > 0) {
                for (int i = 0; i < bean.getReasonList().size(); i++) {
                    CancelReasonBean reasonBean = new CancelReasonBean();
                    reasonBean.setReason(bean.getReasonList().get(i));
                    list.add(reasonBean);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void directCancelSuccess() {
        ToastUtils.showShortToast("已将取消订单请求发送给商家");

        // Broadcast so that any screen subscribed to SubmitOrderSuccessEvent can react before this
        // screen closes.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());

        finish();
    }

    @Override
    public void onUploadSuccess(ImageBean bean) {
        // The uploaded image's fid becomes picId, which the presenter sends as the "file"
        // parameter unless it is 0.
        presenter.directCancelOrder(orderCode, adapter.getSelectedReason(), etReason.getText().toString(), bean.getFid());
    }

    /**
     * Empty results and network errors are ignored here, and the screen stays as it is.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * The popup's first option (position 0) captures a new photo and any other position opens the
     * gallery. Either way, the result arrives in takeSuccess.
     */
    private void showPic() {
        ShopsPicTwoPopup popup = new ShopsPicTwoPopup(CancelOrderActivity.this);
        popup.setOnShopsPicTwoListener(position -> {
            if (position == 0) {
                // The millisecond timestamp gives each capture its own file under the temp folder,
                // which is created first if it is missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                Uri imageUri = Uri.fromFile(file);

                //这是去调用拍照功能
                getTakePhoto().onPickFromCapture(imageUri);

            } else {
                //这是去调用相册功能
                getTakePhoto().onPickFromGallery();
            }
        });

        new XPopup.Builder(CancelOrderActivity.this)
                .asCustom(popup)
                .show();
    }
}
