/*
 * Lets the user report a shop: it shows the shop passed in as JSON, takes report text and an
 * optional picture, and sends the report through ReportPresenter. The picture comes from the
 * camera or the gallery, chosen in ShopsPicTwoPopup, and takeSuccess keeps the compressed result
 * in file. On submit with a picture, the presenter uploads it first and onUploadSuccess then calls
 * submitReport with the returned fid; without one, submitReport runs at once with fid 0. The
 * presenter is created in processLogic and must exist before a submit click, and
 * onSubmitReportSuccess closes the screen.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;

import org.devio.takephoto.model.TResult;

public class ReportActivity extends BaseTakePhotoActivity implements ReportContract.View {
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.et_store)
    EditText etStore;
    private StoreInfoBean data;
    private File file;
    private ReportPresenter presenter;

    /**
     * The shop goes in as a JSON string under the key "dataJson", the same key loadViewLayout
     * reads back; a missing or empty extra leaves data null.
     */
    public static void start(Context context, String dataJson) {
        Intent starter = new Intent(context, ReportActivity.class);
        starter.putExtra("dataJson", dataJson);
        context.startActivity(starter);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report);
        // bind fills the @BindView fields, which are null until then, so it must come before the
        // shop image and name are set below.
        ButterKnife.bind(this);
        setActivityTitleName("举报供应商");
        String dataJson = getIntent().getStringExtra("dataJson");
        // The JSON is parsed only when the extra is present; otherwise data stays null, which the
        // submit handler checks before sending.
        if (!TextUtils.isEmpty(dataJson))
            data = new Gson().fromJson(dataJson, StoreInfoBean.class);
        if (data != null) {
            // The shop picture and name come from the parsed shop info and are shown only when
            // parsing produced an object.
            XImage.loadImage(this, ivStore, data.getShopInfo().getFile());
            tvStore.setText(data.getShopInfo().getShopName());
        }
    }

    @Override
    protected void processLogic() {
        // The presenter holds this activity as its view, so upload and submit results come back to
        // onUploadSuccess and onSubmitReportSuccess.
        presenter = new ReportPresenter(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // file is set whenever a result arrives, so a later submit takes the upload path;
        // disabling the add button stops a second picture from being picked.
        file = new File(result.getImage().getCompressPath());
        mImgAdd.setEnabled(false);
        if (file.exists()) {
            // The preview is decoded from the compressed file and shown in the add button only
            // when that file exists.
            Bitmap bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(this).load(bitmap).into(mImgAdd);
        }
    }

    private void showPic() {
        ShopsPicTwoPopup twoPopup = new ShopsPicTwoPopup(this);
        // Option 0 comes from the camera row of the popup and any other value from the gallery
        // row.
        twoPopup.setOnShopsPicTwoListener(option -> {
            if (option == 0) {
                // The camera writes to a new file under external storage named by the current
                // time, e.g. 123456 ms gives temp/123456.jpg; mkdirs creates the temp folder when
                // it is missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {
                getTakePhoto().onPickFromGallery();
            }
        });
        // The listener is set before the popup is shown because the popup's click handlers call it
        // without a null check.
        new XPopup.Builder(this).asCustom(twoPopup).show();
    }

    @OnClick({R.id.img_add, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                showPic();
                break;
            case R.id.tv_submit:
                // Empty report text stops the submit with a toast, before the shop data is
                // checked.
                if (VerifyUtil.verifyIsEmpty(etStore.getText().toString())) {
                    ToastUtils.showShortToast(R.string.input_report);
                    return;
                }
                // Without shop data there is no shop to report, so nothing is sent.
                if (data == null) {
                    ToastUtils.showShortToast(R.string.do_not_know_error);
                    return;
                }
                // With a picture the report is not sent here; it is sent later from
                // onUploadSuccess once the upload returns a file id. Without one, fid 0 marks a
                // report with no picture.
                if (file != null)
                    presenter.upload(Constant.UPLOAD_TYPE_COMPLAIN, file.getPath());
                else
                    presenter.submitReport(etStore.getText().toString(), 0, data.getShopInfo().getShopId());
                break;
        }
    }

    @Override
    public void onUploadSuccess(ImageBean result) {
        // Second step of a report with a picture: the text is read from the field again at this
        // point, so edits made during the upload are included.
        presenter.submitReport(etStore.getText().toString(), result.getFid(), data.getShopInfo().getShopId());
    }

    @Override
    public void onSubmitReportSuccess() {
        // Only a successful submit closes the screen; failures are shown as toasts by the
        // presenter and the screen stays open.
        finish();
        ToastUtils.showShortToast(R.string.report_success);
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
