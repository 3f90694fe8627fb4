/*
 * Bottom popup where the user picks one SKU of a product and adds a quantity of it to the cart.
 * onCreate reads the product given to setData, so setData must be called before the popup is
 * shown. Without data the fields stay blank and the add button only closes the popup. With data,
 * the popup starts on the first SKU with quantity 1 and builds a SKU chooser whose clicks update
 * price, stock and skuId. Pressing add sends the chosen quantity plus whatever selectInfo already
 * records for that SKU through SpecPresenter. On success getShopCar stores the new total, posts an
 * AddShopCarEvent, notifies the callback and closes.
 */
package com.aldetra.ms.ui.dw.home.store.product.spec;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.event.AddShopCarEvent;
import com.aldetra.ms.ui.dw.bean.Sku;
import com.aldetra.ms.ui.dw.home.store.adapter.SpecAdapter;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;
import com.aldetra.ms.util.CircleAddAndSubView;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.FlowLayoutManager;

import org.greenrobot.eventbus.EventBus;

public class SpecPopup extends BottomPopupView implements View.OnClickListener, SpecContract.View {
    /**
     * setData stores the caller's object itself, so the selectInfo changes made in getShopCar are
     * visible to whoever passed it in.
     */
    private ProductBean.ProductDetailBean data;
    private LinearLayout llSpec;

    private TextView tvContent;
    private TextView tvMoney;
    private TextView tvUnitMoney;
    private TextView tvStock;

    private SpecPresenter presenter;
    private SpecCallback callback;
    /**
     * Id of the SKU currently chosen. It is set to the first SKU on create, replaced on each
     * chooser click, sent with the add request and used to match selectInfo entries.
     */
    private int skuId = 0;
    /**
     * Quantity shown in the stepper. It starts at 1 and is kept in step by the stepper's change
     * listener.
     */
    private int currentNum;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_spec;
    }

    public SpecPopup(@NonNull Context context) {
        super(context);
    }

    public void setData(ProductBean.ProductDetailBean data) {
        this.data = data;
    }

    public void setCallback(SpecCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llClose = findViewById(R.id.ll_close);
        llSpec = findViewById(R.id.ll_spec);
        ImageView ivProduct = findViewById(R.id.iv_product);
        TextView tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvMoney = findViewById(R.id.tv_money);
        tvUnitMoney = findViewById(R.id.tv_unit_price);
        tvStock = findViewById(R.id.tv_stock);
        TextView tvAdd = findViewById(R.id.tv_add);
        CircleAddAndSubView btnAddSub = findViewById(R.id.btn_add_sub);


        llClose.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // The presenter gets this popup as its view, so a successful add comes back to getShopCar.
        presenter = new SpecPresenter(this);
        btnAddSub.setShowZeroStatus(true);
        btnAddSub.setNum(1, true);

        if (data != null) {

            // Needs a non-empty SKU list. The first SKU is the default choice, matching the entry
            // that setSpecView marks as selected.
            skuId = data.getSku().get(0).getId();
            currentNum = 1;
            XImage.loadImage(getContext(), ivProduct, data.getThumb());
            tvName.setText(data.getGoodsName());
            tvMoney.setText(String.valueOf(data.getPrice()));
            // The unit price line appears only when a unit is set. For example, a unit price of
            // 2.5 and a unit of "kg" give "2.5/kg", which is passed into price_unit.
            if (data.getUnit() == null || TextUtils.isEmpty(data.getUnit())) {
                tvUnitMoney.setText("");
            } else {
                String priceUnit = data.getUnitPrice() + "/" + data.getUnit();
                tvUnitMoney.setText(getContext().getString(R.string.price_unit, priceUnit));
            }
            tvStock.setText(getContext().getString(R.string.stock_unit, data.getStore()));

            // The stepper limit comes once from the product's overall stock. SKU clicks later
            // change only the stock text.
            btnAddSub.setLimitNum(data.getStore());
            // The lambda parameter shadows the field, so the qualified SpecPopup.this is needed to
            // store the new value.
            btnAddSub.setOnNumChangeListener((view, oldNum, currentNum) -> SpecPopup.this.currentNum = currentNum);
            setSpecView();
        }

    }

    /**
     * Builds the chooser row from the SKU list and wires its clicks to refresh the labels and
     * skuId. It does nothing when the list is null or empty.
     */
    private void setSpecView() {
        if (data.getSku() != null && data.getSku().size() > 0) {
            // The loop runs exactly once (z goes only from 0 to 0), so a single chooser row is
            // added.
            for (int z = 0; z < 1; z++) {
                View view = inflate(getContext(), R.layout.item_popup_spec, null);
                RecyclerView recyclerView = view.findViewById(R.id.rv_spec);
                // Marks the first SKU as selected so the chooser agrees with the default skuId set
                // in onCreate.
                data.getSku().get(0).setIsSelected(1);
                SpecAdapter adapter = new SpecAdapter(data.getSku());
                recyclerView.setLayoutManager(new FlowLayoutManager(getContext(), true));
                // The position indexes data.getSku(). The chosen label, stock, price, unit price
                // and skuId are all taken from that SKU.
                adapter.setCallback(position -> {
                    tvContent.setText(getContext().getString(R.string.already_choose_unit, data.getSku().get(position).getSkuValue()));
                    tvStock.setText(getContext().getString(R.string.stock_unit, data.getSku().get(position).getStore()));
                    tvMoney.setText(String.valueOf(data.getSku().get(position).getPrice()));
                    if (data.getSku().get(position).getUnit() == null || TextUtils.isEmpty(data.getSku().get(position).getUnit())) {
                        tvUnitMoney.setText("");
                    } else {
                        String priceUnit = data.getSku().get(position).getUnitPrice() + "/" + data.getSku().get(position).getUnit();
                        tvUnitMoney.setText(getContext().getString(R.string.price_unit, priceUnit));
                    }
                    skuId = data.getSku().get(position).getId();
                });
                recyclerView.setAdapter(adapter);
                llSpec.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv_add:
                if (data != null) {
                    int num = currentNum;
                    // A quantity of 0 is rejected with a generic error toast, and no request is
                    // sent.
                    if (num == 0) {
                        ToastUtils.showShortToast(R.string.do_not_know_error);
                        return;
                    }
                    // The request carries the new total for the SKU, not the increment. For
                    // example, 2 already recorded for this SKU plus 3 chosen sends 5. selectInfo
                    // must not be null here.
                    for (int i = 0; i < data.getSelectInfo().size(); i++) {
                        if (skuId == data.getSelectInfo().get(i).getSkuId()) {
                            num += data.getSelectInfo().get(i).getNumber();
                        }
                    }
                    presenter.addShopCar(data.getGoodsId(), num, skuId);
                } else
                    dismiss();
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
     * number is the total sent in the request, passed back by the presenter. It replaces any
     * stored count for skuId rather than adding to it.
     */
    @Override
    public void getShopCar(CartBean cartBean, int number) {
        ToastUtils.showShortToast(R.string.add_cart_success);
        if (data.getSelectInfo() == null || data.getSelectInfo().size() == 0) {
            ProductBean.ProductDetailBean.SelectInfo selectInfo = new ProductBean.ProductDetailBean.SelectInfo();
            selectInfo.setSkuId(skuId);
            selectInfo.setNumber(number);
            data.getSelectInfo().add(selectInfo);
        } else {
            boolean isAdd = true;
            // There is no break, so every entry matching skuId gets the new total. isAdd stays
            // true only when none matched.
            for (int i = 0; i < data.getSelectInfo().size(); i++) {
                if (data.getSelectInfo().get(i).getSkuId() == skuId) {
                    data.getSelectInfo().get(i).setNumber(number);
                    isAdd = false;
                }
            }
            if (isAdd) {
                ProductBean.ProductDetailBean.SelectInfo selectInfo = new ProductBean.ProductDetailBean.SelectInfo();
                selectInfo.setSkuId(skuId);
                selectInfo.setNumber(number);
                data.getSelectInfo().add(selectInfo);
            }
        }
        AddShopCarEvent addShopCarEvent = new AddShopCarEvent(cartBean);
        // The event carries the whole selectInfo list plus the total, SKU, goods and category ids,
        // so other listeners can bring their own state into step.
        addShopCarEvent.setChangeData(data.getSelectInfo(), number, skuId, data.getGoodsId(), data.getCategoryId());
        EventBus.getDefault().post(addShopCarEvent);
        if (callback != null) {
            // The callback receives this SKU's new total, and the popup then closes.
            callback.OnChangeNum(number);
        }
        dismiss();
    }

    public interface SpecCallback {
        void OnChangeNum(int number);
    }
}
