/*
 * Displays a shop's business-licence and hygiene-licence images, whose URLs arrive as intent
 * extras set by start. Tapping either image passes that view and its URL to ShowImageUtil. A
 * photo-picking path also runs through the TakePhoto base class. showPic offers camera capture or
 * the gallery, and takeSuccess decodes the resulting compressed file into one of the two image
 * views, chosen by flag.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.util.ShowImageUtil;
import com.aldetra.ms.util.XImage;

import java.io.File;

import org.devio.takephoto.model.TResult;

public class QualificationActivity extends BaseTakePhotoActivity {


    @BindView(R.id.img_business)
    ImageView mImgBusiness;
    @BindView(R.id.img_hygiene)
    ImageView mImgHygiene;
    /**
     * Both extras are always put, so getStringExtra returns whatever the caller passed, including
     * empty strings.
     */
    public static void start(Context context, String url1, String url2){
        Intent intent = new Intent(context,QualificationActivity.class);
        intent.putExtra("blicenseImg",url1);
        intent.putExtra("hlicenseImg",url2);
        context.startActivity(intent);
    }
    private String blicenseImg;
    private String hlicenseImg;
    /**
     * Chooses the view that takeSuccess fills: 0 means the business-licence image, any other value
     * the hygiene one.
     */
    private int flag;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qualification);
        // Binding must come before the loads below, which use the bound image views.
        ButterKnife.bind(this);
        setActivityTitleName("店铺资质");
        blicenseImg = getIntent().getStringExtra("blicenseImg");
        hlicenseImg = getIntent().getStringExtra("hlicenseImg");
        XImage.loadImage(this,mImgBusiness,blicenseImg);
        XImage.loadImage(this,mImgHygiene,hlicenseImg);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void takeSuccess(TResult result) {
        // The picked image is decoded only if a file exists at its compress path; otherwise the
        // result is ignored.
        File file = new File(result.getImage().getCompressPath());
        if (file.exists()){
            Bitmap bitmap= BitmapFactory.decodeFile(result.getImage().getCompressPath());
            if (flag == 0 ){
                Glide.with(this).load(bitmap).into(mImgBusiness);
            }else {
                Glide.with(this).load(bitmap).into(mImgHygiene);
            }
        }
    }

    @OnClick({R.id.img_business, R.id.img_hygiene})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_business:
                ShowImageUtil.showImage(QualificationActivity.this,mImgBusiness,blicenseImg);
                break;
            case R.id.img_hygiene:
               ShowImageUtil.showImage(QualificationActivity.this,mImgHygiene,hlicenseImg);
                break;

        }
        v.performClick();
    }

    private void showPic() {
        ShopsPicTwoPopup popup = new ShopsPicTwoPopup(this);
        popup.setOnShopsPicTwoListener(position -> {
            // Position 0 is camera capture; any other position opens the gallery.
            if (position == 0) {
                // Captured photos go to a temp folder under external storage, named by the current
                // time in milliseconds so each capture gets its own file.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // The folder is created on first use, since the capture target needs an existing
                // parent directory.
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {
                getTakePhoto().onPickFromGallery();
            }
        });
        new XPopup.Builder(this)
                .asCustom(popup)
                .show();
    }
}
