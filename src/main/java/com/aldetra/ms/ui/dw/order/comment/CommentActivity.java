/*
 * Screen where the user rates an order: an overall star rating, one star rating per ordered
 * product, a text comment and an optional photo. On start it asks the presenter for the order
 * detail and adds one product row per goods item. On submit it collects each row's score into a
 * JSON list. With a photo it uploads the image first and submits only once the upload returns its
 * fid; otherwise it submits at once with fid 0. Success posts a SubmitOrderSuccessEvent and closes
 * the screen.
 */
package com.aldetra.ms.ui.dw.order.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseTakePhotoActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.aldetra.ms.ui.dw.order.detail.OrderDetailBean;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.RatingStarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价
 */
public class CommentActivity extends BaseTakePhotoActivity implements CommentContract.View {
    @BindView(R.id.rating_send)
    RatingStarView ratingSend;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    private CommentPresenter presenter;
    /**
     * Order code passed in by launch under the "orderCode" extra; sent with both the detail
     * request and the submission.
     */
    private String orderCode;
    /**
     * Set only when the detail has at least one goods item; its goods list order matches the
     * product rows in llProduct.
     */
    private OrderDetailBean data;
    /**
     * JSON of the per-product scores, kept in a field because with a photo the submission happens
     * later, in onUploadSuccess.
     */
    private String goods;
    /**
     * Last picked photo; null until takeSuccess runs, and whether it is set decides if submit
     * uploads first.
     */
    private File file;

    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.mine_evaluate));
        orderCode = getIntent().getStringExtra("orderCode");
        ratingSend.setCommentTextColor(R.color.color_FFAA0C);
        ratingSend.setChooseRatingImage(R.mipmap.order_evaluate_delivery_star);
    }

    @Override
    protected void processLogic() {
        presenter = new CommentPresenter(this);
        presenter.getOrderDetail(orderCode);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.iv_photo, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                showPic();
                break;
            case R.id.tv_submit:
                List<CommentBean> list = new ArrayList<>();
                // Row i was added for goods item i in setOrderDetail, so the index pairs each
                // rating view with its goods id; with no rows the list stays empty and Gson writes
                // "[]".
                for (int i = 0; i < llProduct.getChildCount(); i++) {
                    View itemView = llProduct.getChildAt(i);
                    RatingStarView rating = itemView.findViewById(R.id.rating_product);
                    CommentBean commentBean = new CommentBean();
                    commentBean.setGoods_id(data.getGoodsList().get(i).getGoodsId());
                    commentBean.setScore(rating.getPosition());
                    list.add(commentBean);
                }
                goods = new Gson().toJson(list);
                // With a photo, submission waits for the upload; onUploadSuccess then submits
                // using the stored goods JSON and the returned fid.
                if (file != null) {
                    presenter.upload(Constant.UPLOAD_TYPE_COMMENT, file.getPath());
                } else {
                    // fid 0 tells the presenter to send no image field.
                    presenter.submitComment(orderCode, goods, etComment.getText().toString(), ratingSend.getPosition(),0);
                }
                break;
        }
    }

    @Override
    public void setOrderDetail(OrderDetailBean data) {
        // A null detail or an empty or missing goods list leaves data unset and adds no rows.
        if (data != null && data.getGoodsList() != null && data.getGoodsList().size() > 0) {
            this.data = data;
            for (int i = 0; i < data.getGoodsList().size(); i++) {
                OrderDetailBean.Goods goods = data.getGoodsList().get(i);
                // Inflated with no parent; addView below appends it, keeping the rows in
                // goods-list order.
                View itemView = View.inflate(this, R.layout.item_order_comment_product, null);
                ImageView ivGood = itemView.findViewById(R.id.iv_good);
                XImage.loadImage(this, ivGood, goods.getFile());
                llProduct.addView(itemView);
            }
        }

    }

    @Override
    public void submitCommentSuccess() {
        ToastUtils.showShortToast("评价成功");
        // Lets other screens listening on the default EventBus react before this one closes.
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    @Override
    public void onUploadSuccess(ImageBean data) {
        // Text and overall rating are read when the upload completes, so edits made during the
        // upload are included.
        presenter.submitComment(orderCode, goods, etComment.getText().toString(), ratingSend.getPosition(),data.getFid());
    }

    @Override
    public void takeSuccess(TResult result) {
        // Points at the compressed copy of the image; the preview is shown only if that file
        // exists.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(this).load(bm).into(ivPhoto);
        }
    }



    /**
     * 选择拍照或从相册选取图片
     */
    private void showPic() {
        ShopsPicTwoPopup popup = new ShopsPicTwoPopup(this);
        popup.setOnShopsPicTwoListener(position -> {
            // Option 0 captures a new photo into a timestamped jpg under the external storage temp
            // folder; any other option picks from the gallery.
            if (position == 0) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // Creates the temp folder on first use so the capture has somewhere to write.
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {
                getTakePhoto().onPickFromGallery();
            }
        });
        new XPopup.Builder(CommentActivity.this)
                .asCustom(popup)
                .show();
    }
}
