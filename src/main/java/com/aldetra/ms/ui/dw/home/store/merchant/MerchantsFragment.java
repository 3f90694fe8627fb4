/*
 * Shows a shop's merchant details from the StoreInfoEvent posted on the EventBus: name, category,
 * address, business hours, delivery area and up to two shop photos. It registers for events in
 * processLogic and unregisters in onDestroyView. The two click targets open the licence-image
 * screen or, for a logged-in user, the report screen with the store info serialized to JSON. Both
 * need an event to have arrived first.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.ui.dw.home.store.StoreInfoEvent;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.util.ShowImageUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.RectImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantsFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.img1)
    RectImageView img1;
    @BindView(R.id.img2)
    RectImageView img2;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    Unbinder unbinder;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Last store info received; it stays null until the first StoreInfoEvent.
     */
    private StoreInfoBean data;

    /**
     * Returns a new instance with no arguments; all of its data arrives later through the event.
     */
    public static MerchantsFragment getInstance() {
        return new MerchantsFragment();
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_merchants, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_qualification, R.id.tv_report})
    public void onViewClicked(View view) {
        // Both actions read data, which is only set once a StoreInfoEvent has arrived. Before
        // that a tap only toasts.
        if (data == null) {
            ToastUtils.showShortToast(R.string.do_not_know_error);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_qualification:
                // When a licence list is null or empty, an empty string is passed, so
                // QualificationActivity still gets both extras.
                String img1 = "";
                String img2 = "";
                // Only the first image of each licence list is used.
                if (data.getImages().getBlicenseImgList() != null && data.getImages().getBlicenseImgList().size() > 0) {
                    img1 = data.getImages().getBlicenseImgList().get(0);
                }
                if (data.getImages().getHlicenseImgList() != null && data.getImages().getHlicenseImgList().size() > 0) {
                    img2 = data.getImages().getHlicenseImgList().get(0);
                }

                QualificationActivity.start(getContext(), img1, img2);
                break;
            case R.id.tv_report:
                // A user counts as logged in only with a non-null userBean and a non-null token;
                // otherwise the login screen opens instead.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    Gson gson = new Gson();
                    // The whole store info goes to ReportActivity as a single JSON string built by
                    // Gson.
                    String str = gson.toJson(data);
                    ReportActivity.start(getContext(), str);
                } else {
                    LoginActivity.launch(getActivity());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(StoreInfoEvent event) {
        if (event != null) {
            // Each event replaces the stored info and redraws every field, so a repeated post just
            // refreshes the screen.
            data = event.getInfo();
            tvName.setText(data.getShopInfo().getShopName());
            tvCategory.setText(data.getShopInfo().getCateName());
            tvAddress.setText(data.getShopInfo().getAddr());
            // With no photos the row is hidden. With one photo img1 shows it and img2 is hidden.
            // With two or more, the first two are shown and the rest are ignored; for example, a
            // list of 3 shows items 0 and 1.
            if (data.getImages().getShopImageList() == null || data.getImages().getShopImageList().size() == 0) {
                llImg.setVisibility(View.GONE);
            } else {
                if (data.getImages().getShopImageList().size() == 1) {
                    llImg.setVisibility(View.VISIBLE);
                    XImage.loadImage(this.getContext(), img1, data.getImages().getShopImageList().get(0));
                    ShowImageUtil.showImage(getActivity(),img1,data.getImages().getShopImageList().get(0));
                    // img2 must be hidden here because an earlier event with two photos may have
                    // left it visible.
                    img2.setVisibility(View.GONE);
                } else {
                    llImg.setVisibility(View.VISIBLE);
                    XImage.loadImage(this.getContext(), img1, data.getImages().getShopImageList().get(0));
                    XImage.loadImage(this.getContext(), img2, data.getImages().getShopImageList().get(1));
                    ShowImageUtil.showImage(getActivity(),img1,data.getImages().getShopImageList().get(0));
                    ShowImageUtil.showImage(getActivity(),img2,data.getImages().getShopImageList().get(1));
                    // Set back to visible in case an earlier one-photo event hid it.
                    img2.setVisibility(View.VISIBLE);

                }
            }

            tvTime.setText(data.getShopInfo().getBusinessTime());
            tvDelivery.setText(data.getShopInfo().getSend_area());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
