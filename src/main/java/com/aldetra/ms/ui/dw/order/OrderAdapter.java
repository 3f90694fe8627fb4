/*
 * Renders order cards with the shop logo, status, time, tip, goods summary and price. Below each
 * card it adds a row of action buttons built from the order's button list. Each button's code
 * picks its border and text color, and a tap reports the code and order through an optional
 * `Callback`. The adapter itself performs no order actions; the code is handed to whoever
 * registered the callback.
 */
package com.aldetra.ms.ui.dw.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.Order, BaseViewHolder> {

    /**
     * Optional listener for button taps; while it is null, taps do nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    OrderAdapter(List<OrderBean.Order> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean.Order item) {
        ImageView ivImg = helper.getView(R.id.iv_img);

        // The logo is loaded into the recycled image view on every bind, so a row never keeps
        // another order's image.
        XImage.loadImage(mContext, ivImg, item.getShopLogo());
        helper.setText(R.id.tv_store_name, item.getShopName());
        helper.setText(R.id.tv_status, item.getOrderTitle());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_tag, item.getOrderTips());
        helper.setText(R.id.tv_product, item.getAboutGoods());
        // The amount is put into the `price_unit` string format before it is shown.
        helper.setText(R.id.tv_money, mContext.getString(R.string.price_unit, item.getGoodsMount()));

        LinearLayout buttonLl = helper.getView(R.id.ll_button);
        // recycled holders may still carry buttons of another order
        buttonLl.removeAllViews();
        // With a null or empty button list, the row stays empty after the clear above.
        if (item.getButtonList() != null && item.getButtonList().size() > 0) {
            for (int i = 0; i < item.getButtonList().size(); i++) {
                final OrderBean.Order.Button button = item.getButtonList().get(i);
                View buttonView = View.inflate(mContext, R.layout.item_order_button, null);
                TextView btn = buttonView.findViewById(R.id.tv_button);
                // Pay gets a red border, receive, refund-process and hurry get a blue border, and
                // every other code gets grey.
                switch (button.getCode()) {
                    case Constant.ORDER_BUTTON_TYPE_GO_PAY:
                        btn.setBackgroundResource(R.drawable.color_red_border);
                        btn.setTextColor(mContext.getResources().getColor(R.color.color_FF5050));
                        break;
                    case Constant.ORDER_BUTTON_TYPE_RECEIVE:
                        btn.setBackgroundResource(R.drawable.bg_blue_border);
                        btn.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
                        break;
                    // Refund-process falls through to hurry, so the two codes share one blue
                    // style.
                    case Constant.ORDER_BUTTON_TYPE_REFUND_PROCESS:
                    case Constant.ORDER_BUTTON_TYPE_HURRY:
                        btn.setBackgroundResource(R.drawable.bg_blue_border);
                        btn.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
                        break;
                    default:
                        btn.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
                        btn.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                        break;
                }

                btn.setText(button.getName());
                // The lambda captures this pass's final `button` and `item`, so each button
                // reports its own code and order.
                btn.setOnClickListener(v -> {
                    // The callback is read at tap time, so one set after binding still receives
                    // taps.
                    if (callback != null)
                        callback.OnButtonClick(button.getCode(),item);
                });
                buttonLl.addView(buttonView);
            }
        }
    }

    /**
     * Gets the tapped button's code together with the whole order, so one handler can tell every
     * action apart.
     */
    public interface Callback {

        void OnButtonClick(int code,OrderBean.Order order);

    }

}
