/*
 * Shows the join screen with a restaurant-verification entry and a supplier entry, and uses an
 * integer status passed to launch to decide how the restaurant button looks and what tapping it
 * does. launch stores the status in the Intent; loadViewLayout reads it back and styles the
 * button, and OnClick checks the same field. The supplier entry always opens SupplierActivity.
 */
package com.aldetra.ms.ui.dw.mine.join;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.aldetra.ms.ui.dw.mine.join.supplier.SupplierActivity;
import com.aldetra.ms.util.currency.ToastUtils;

/**
 * 加盟
 */
public class JoinActivity extends BaseActivity {

    @BindView(R.id.tv_restaurant)
    TextView tvRestaurant;
    @BindView(R.id.rl_restaurant)
    RelativeLayout rlRestaurant;

    private int status = 0;

    public static void launch(Context mContext, int status) {
        Intent intent = new Intent(mContext, JoinActivity.class);
        intent.putExtra("status", status);
        mContext.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_join);

        // Binding must come before the status branch below, because tvRestaurant stays null until
        // then.
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.join_in));

        // A launch without the extra gives 0. Status 1 greys out and disables the button, so taps
        // no longer reach OnClick. Every other value, including 2, gets the blue "identify" style.
        status = getIntent().getIntExtra("status", 0);
        if (status == 1) {
            tvRestaurant.setText("已经认证");
            tvRestaurant.setTextColor(getResources().getColor(R.color.color_999999));
            tvRestaurant.setEnabled(false);
            tvRestaurant.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
        } else {
            tvRestaurant.setText(R.string.identify_immediately);
            tvRestaurant.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvRestaurant.setBackgroundResource(R.drawable.bg_deep_blue_border);
        }
    }

    @OnClick({R.id.tv_restaurant, R.id.tv_supplier})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_restaurant: //认证
                // Status 2 keeps the button looking active. This check is the only thing that
                // stops the user from reopening the form while the data is under review.
                if (status == 2) {
                    ToastUtils.showLongToast("资料正在审核中，请耐心等待！");
                } else {
                    RestaurantActivity.launch(this);
                }
                break;
            case R.id.tv_supplier: //供货商
                SupplierActivity.launch(this);
                break;
        }
    }

    @Override
    protected void processLogic() {
    }
}
