/*
 * Lets the user pick the location the home screen uses: either the current location stored in
 * preferences or one of the user's saved addresses. Either choice writes lat, lng and the address
 * strings into MyApplication's static fields, posts RefreshHomeDataEvent on the default EventBus
 * and closes the screen. Saved addresses load page by page through HomeLocationPresenter, only on
 * pull-up, because pull-down is disabled. The activity also listens for LOCATION_REQUEST.ON_RESULT
 * to update the current-location line; it registers in processLogic and unregisters in onDestroy.
 */
package com.aldetra.ms.ui.dw.home.location;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.RefreshHomeDataEvent;
import com.aldetra.ms.ui.dw.mine.address.AddressBean;
import com.aldetra.ms.util.Constants;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLocationActivity extends BaseActivity implements HomeLocationContract.View {

    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    private HomeLocationAdapter adapter;
    private HomeLocationPresenter presenter;

    /**
     * Shared with the adapter as its data list, so rows added with adapter.addData appear here and
     * the click handler can index them by position.
     */
    private List<AddressBean.Address> addressList = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeLocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.actvity_home_location);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();


        initRefreshView();

        // The first text comes from LocationUtil; later an ON_RESULT event replaces it with the
        // DetailAddress preference.
        tvCurrent.setText(LocationUtil.getDetailAddress(this));

        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeLocationAdapter(addressList);
        adapter.bindToRecyclerView(rvAddress);
        adapter.disableLoadMoreIfNotFullPage(rvAddress);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position matches the index in addressList because no header is added to
            // the adapter.
            AddressBean.Address address = addressList.get(position);

            MyApplication.lat = String.valueOf(address.getLat());
            MyApplication.lng = String.valueOf(address.getLng());
            MyApplication.customAddress = String.valueOf(address.getAddress());
            // Joins province, city, district and street with no separators, the same text the row
            // displays.
            MyApplication.customDetailAddress = address.getProvinceName() + address.getCityName() + address.getDistrictName() + address.getAddress();

            // The event is created with no arguments, so the new location reaches listeners only
            // through the MyApplication fields set above.
            EventBus.getDefault().post(new RefreshHomeDataEvent());
            finish();
        });

        // Pull-down is switched off, so page only grows and each result is appended;
        // setAddressList never clears the list.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: if pagesize is 10 and the last page brought 4 addresses, 4 < 10 ends paging
            // without a request.
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                // presenter is read only when the listener fires, so this relies on processLogic
                // having created it.
                page++;
                presenter.getAddressList(page, pagesize);
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new HomeLocationPresenter(this);

        // Saved addresses are requested only for a logged-in user with a token; otherwise the list
        // stays empty.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getAddressList(page, pagesize);
        }

        // Registered here and released in onDestroy, so onMessageEvent can only be called between
        // the two.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_again, R.id.iv_back, R.id.rl_search, R.id.tv_current})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_search:
                LocationActivity.launch(this, 0);
                break;

            case R.id.tv_again:
                // Posts ON_REQUEST on the default EventBus. This screen itself handles only
                // ON_RESULT, which updates tvCurrent.
                EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_REQUEST);
                break;

            case R.id.tv_current:
                // Restores the stored location from preferences, with a fixed default value passed
                // for each key.
                MyApplication.lat = PreferencesUtils.getString(this, "Lat", "24.517197");
                MyApplication.lng = PreferencesUtils.getString(this, "Lng", "118.156564");
                MyApplication.customAddress = PreferencesUtils.getString(this, "ShortAddress", "福建省厦门市湖里区");
                MyApplication.customDetailAddress = PreferencesUtils.getString(this, "DetailAddress", "福建省厦门市湖里区");

                EventBus.getDefault().post(new RefreshHomeDataEvent());

                finish();
                break;

        }
    }

    @Override
    public void onNetError() {
        // Ends the failed load-more and gives its page back to the next pull-up.
        smartRefresh.finishLoadMore();
        if (page > 1) page--;
    }

    @Override
    public void setAddressList(AddressBean bean) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

        // A null or empty list adds nothing and counts as a short page. Whether to stop paging is
        // decided by the load-more listener from currentDataSize.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            currentDataSize = bean.getList().size();
            adapter.addData(bean.getList());
            adapter.notifyDataSetChanged();
        } else {
            currentDataSize = 0;
        }
    }

    @Override
    public void onEmpty() {

    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(this)));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST request) {
        switch (request) {
            case ON_RESULT:
                tvCurrent.setText(PreferencesUtils.getString(this, "DetailAddress", "福建省厦门市湖里区"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping and calling this finished activity.
        EventBus.getDefault().unregister(this);
    }

}
