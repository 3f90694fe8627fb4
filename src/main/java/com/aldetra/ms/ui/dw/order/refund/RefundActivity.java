/*
 * Screen where a user picks items of an order, a reason and a description, optionally attaches one
 * photo, and sends a refund request. The order code comes in through the launch extra.
 * processLogic asks the presenter for the order's service info, which comes back through
 * setServiceInfo to fill the reason grid and the product list. Product taps and the select-all row
 * keep totalMoney and the all-selected flag in step with the adapter's items. Submitting either
 * uploads the photo first and finishes in onUploadSuccess, or sends the refund at once with file
 * id 0; success posts an event and closes the screen.
 */
package com.aldetra.ms.ui.dw.order.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class RefundActivity extends BaseTakePhotoActivity implements RefundContract.View {

    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.iv_all_choose)
    ImageView ivAllChoose;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_reason)
    EditText etReason;

    /**
     * Backing list given to the reason adapter; setServiceInfo appends rows here and then notifies
     * the adapter built on it.
     */
    private List<RefundReasonBean> reasonList = new ArrayList<>();
    /**
     * Starts empty; setServiceInfo replaces this reference and hands the new list to the adapter
     * through setNewData.
     */
    private List<ServiceInfoBean.Good> productList = new ArrayList<>();

    private RefundReasonAdapter reasonAdapter;
    private RefundProductAdapter productAdapter;
    private RefundPresenter presenter;

    /**
     * Read from the "orderCode" extra set by launch and sent as order_sn in every request.
     */
    private String orderCode;//订单编号
    /**
     * Sum of number times price over the selected items, rounded to cents after each single-item
     * change.
     */
    private double totalMoney = 0;
    /**
     * Tracks whether every product is selected, which decides which way the select-all row
     * toggles.
     */
    private boolean isAllChoose = false;
    /**
     * JSON of the selected items' goods and sku ids, built on submit and kept here so
     * onUploadSuccess can send it after the upload returns.
     */
    private String goodsStr;
    /**
     * Last compressed photo from takeSuccess; when non-null, submit uploads it before sending the
     * refund.
     */
    private File file;

    /**
     * Starts this screen for one order; the code travels as the "orderCode" extra read in
     * loadViewLayout.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_refund);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.apply_refund));

        orderCode = getIntent().getStringExtra("orderCode");

        //初始化退款原因列表
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvReason.setLayoutManager(manager);
        reasonAdapter = new RefundReasonAdapter(reasonList);
        rvReason.setAdapter(reasonAdapter);

        //初始化退款商品列表
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new RefundProductAdapter(productList);
        // Called by the adapter after it flips one item's flag, with that item's number times
        // price. Selecting rescans all items and lights select-all only when none is left
        // unselected; deselecting always clears it. E.g. items at 10.5 x 2 and 3 x 1: selecting
        // both gives 21 + 3 = 24 and lights select-all, then deselecting the second gives 21.
        productAdapter.setCallback((isSelect, money) -> {
            if (isSelect) {//选中
                boolean isAllSelect = true;
                for (ServiceInfoBean.Good good : productAdapter.getData()) {
                    if (!good.isSelect()) {
                        isAllSelect = false;
                    }
                }
                if (isAllSelect) {//全部选中
                    isAllChoose = true;
                    ivAllChoose.setImageResource(R.mipmap.order_cancel_sel_on);
                }
                totalMoney += money;
            } else {//取消选中
                isAllChoose = false;
                ivAllChoose.setImageResource(R.mipmap.order_cancel_sel);
                totalMoney -= money;
            }
            // Kept to whole cents, so that the double sum gathers no rounding error.
            totalMoney = Math.round(totalMoney * 100) / 100.0;
            // The "#.##" pattern drops trailing zeros, so 24.0 shows as 24 and 21.5 as 21.5.
            tvMoney.setText(new DecimalFormat("#.##").format(totalMoney));
        });
        rvProduct.setAdapter(productAdapter);
    }

    @Override
    protected void processLogic() {
        presenter = new RefundPresenter(this);
        // Fetches reasons and goods for the order; the result arrives in setServiceInfo.
        presenter.getServiceInfo(orderCode);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The field is set before the existence check; the preview is decoded and shown only when
        // the compressed file is present.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(this).load(bitmap).into(ivPhoto);
        }
    }

    @OnClick({R.id.ll_all_choose, R.id.iv_photo, R.id.tv_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_choose:
                // Toggles all items at once and recomputes the total from scratch rather than per
                // item: 0 when clearing, the adapter's full sum when selecting.
                if (isAllChoose) {//取消
                    isAllChoose = false;
                    ivAllChoose.setImageResource(R.mipmap.order_cancel_sel);
                    productAdapter.cancelAllChoose();
                    totalMoney = 0;
                } else {//全选
                    isAllChoose = true;
                    ivAllChoose.setImageResource(R.mipmap.order_cancel_sel_on);
                    productAdapter.setAllChoose();
                    totalMoney = productAdapter.getAllTotalMoney();
                }
                tvMoney.setText(new DecimalFormat("#.##").format(totalMoney));
                break;
            case R.id.iv_photo:
                showPic();
                break;
            case R.id.tv_submit:
                // Collects the goods and sku ids of selected items only; this list becomes the
                // goods_sku_ids request field.
                List<SubmitGoodsBean> list = new ArrayList<>();
                for (int i = 0; i < productAdapter.getData().size(); i++) {
                    if (productAdapter.getData().get(i).isSelect()) {
                        SubmitGoodsBean bean = new SubmitGoodsBean();
                        bean.setGoods_id(productAdapter.getData().get(i).getGoodsId());
                        bean.setSku_id(productAdapter.getData().get(i).getSkuId());
                        list.add(bean);
                    }
                }
                // Checks run in order: items, then a chosen reason, then a non-empty description;
                // the first failure shows a toast and stops the submit.
                if (list.size() == 0) {
                    ToastUtils.showShortToast("请选择要退款的商品");
                    break;
                }

                if (TextUtils.isEmpty(reasonAdapter.getSelectedReason())) {
                    ToastUtils.showShortToast("请选择退款原因");
                    break;
                }

                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtils.showShortToast("请简单描述您的退款具体原因");
                    break;
                }

                // With a photo, the submission is deferred to onUploadSuccess, which reuses
                // goodsStr and rereads the reason and description. Without one, fid 0 tells the
                // presenter to leave out the file field.
                goodsStr = new Gson().toJson(list);
                if (file != null) {
                    presenter.upload(Constant.UPLOAD_TYPE_COMMENT, file.getPath());
                } else {
                    presenter.submitRefund(orderCode,
                            reasonAdapter.getSelectedReason(),
                            etReason.getText().toString(),
                            goodsStr, 0);
                }
                break;
        }
    }

    @Override
    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        // A null result or empty lists leave the current rows as they are.
        if (serviceInfo != null) {
            if (serviceInfo.getReasonList() != null && serviceInfo.getReasonList().size() > 0) {
                for (int i = 0; i < serviceInfo.getReasonList().size(); i++) {
                    RefundReasonBean bean = new RefundReasonBean();
                    bean.setReason(serviceInfo.getReasonList().get(i));
                    reasonList.add(bean);
                }
                reasonAdapter.notifyDataSetChanged();
            }
            if (serviceInfo.getGoodList() != null && serviceInfo.getGoodList().size() > 0) {
                // The product list is replaced wholesale rather than appended to.
                productList = serviceInfo.getGoodList();
                productAdapter.setNewData(productList);
                productAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void submitRefundSuccess() {
        ToastUtils.showShortToast("您的退款申请已发送给商家");
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    @Override
    public void onUploadSuccess(ImageBean result) {
        // Second half of a photo submission: sends the refund with the uploaded image's fid.
        presenter.submitRefund(orderCode, reasonAdapter.getSelectedReason(), etReason.getText().toString(), goodsStr, result.getFid());
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * Opens a chooser popup. Flag 0 captures from the camera into a new timestamp-named jpg under
     * temp on external storage; any other flag picks from the gallery. Either way, the result
     * reaches takeSuccess through the TakePhoto callbacks.
     */
    private void showPic() {
        ShopsPicTwoPopup shopsPicTwoPopup = new ShopsPicTwoPopup(this);
        shopsPicTwoPopup.setOnShopsPicTwoListener(flag -> {
            if (flag == 0) {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // Creates the temp folder first so the capture has somewhere to write; the result
                // of mkdirs is ignored.
                if (!file.getParentFile().exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
            } else {
                getTakePhoto().onPickFromGallery();
            }
        });

        new XPopup.Builder(this).asCustom(shopsPicTwoPopup).show();
    }
}
