/*
 * Shows the user's delivery addresses as a paged list, deletes one after a confirm popup, opens
 * the add/edit screen, and in order-confirm mode lets the user pick one. loadViewLayout builds the
 * list and its callbacks, and processLogic creates the presenter, which must exist before onResume
 * asks for page 1. onResume reloads on every return, so changes made in SetAddressActivity show
 * up. AddressPresenter answers through setAddressList, deleteAddressSuccess and onNetError. The
 * page counter and currentDataSize tie the load-more listener to those answers.
 */
package com.aldetra.ms.ui.dw.mine.address;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.ConfirmAddressEvent;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址
 */
public class AddressActivity extends BaseActivity implements AddressContract.View {
    AddressPresenter presenter;
    /**
     * The adapter is given this same list instance, so clearing or adding here changes what it
     * shows once notified.
     */
    List<AddressBean.Address> list = new ArrayList<AddressBean.Address>();
    @BindView(R.id.rv_address)
    PullLoadMoreRecyclerView rvAddress;
    private AddressAdapter addressAdapter;

    /**
     * Values for the "actionType" extra; only ACTION_TYPE_CONFIRM_ORDER changes behaviour, by
     * making rows selectable.
     */
    public static final int ACTION_TYPE_DEFAULT = 0;
    public static final int ACTION_TYPE_CONFIRM_ORDER = 1;

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;


    private ConfirmPopup confirmPopup;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_address);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.receive_address));
        int actionType = getIntent().getIntExtra("actionType", ACTION_TYPE_DEFAULT);

        tvAddAddress.setVisibility(View.VISIBLE);
        // One popup is reused for every delete; its callback is replaced on each delete tap, so
        // onSure always acts on the row tapped last.
        confirmPopup = new ConfirmPopup(this);
        confirmPopup.setContent("提示", "确定删除该地址吗？");
        addressAdapter = new AddressAdapter(list);
        rvAddress.setLinearLayout();
        rvAddress.setColorSchemeResources(R.color.color_23A3FF);
        // Pull-to-refresh is off; reloads come from onResume and after a delete instead.
        rvAddress.setPullRefreshEnable(false);
        rvAddress.setFooterViewText(R.string.load_more_foot);
        rvAddress.setAdapter(addressAdapter);

        // i is the adapter row position and list.get(i) is read only when the user confirms, so
        // the list must not change between the tap and the confirm.
        addressAdapter.setCallback(i -> {
            confirmPopup.setCallback(new ConfirmPopup.Callback() {
                @Override
                public void onSure() {
                    presenter.deleteAddress(list.get(i).getId());
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(AddressActivity.this)
                    .asCustom(confirmPopup)
                    .show();
        });

        // Only in order-confirm mode does tapping a row post the chosen address and close the
        // screen; in the default mode row taps do nothing.
        if (actionType == ACTION_TYPE_CONFIRM_ORDER) {
            addressAdapter.setOnItemClickListener((adapter, view, i) -> {
                EventBus.getDefault().post(new ConfirmAddressEvent(addressAdapter.getData().get(i)));
                finish();
            });
        }

        rvAddress.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getAddressList(page, pagesize);
            }

            @Override
            public void onLoadMore() {
                // A page shorter than pagesize means there are no more rows, so load-more only
                // stops the spinner. E.g. pagesize 10 and the last page held 4 rows: no further
                // request.
                if ((currentDataSize < pagesize)) {
                    rvAddress.setPullLoadMoreCompleted();
                    return;
                }
                page++;
                presenter.getAddressList(page, pagesize);
            }
        });
    }

    /**
     * Pass ACTION_TYPE_CONFIRM_ORDER to make rows selectable, or ACTION_TYPE_DEFAULT for plain
     * browsing.
     */
    public static void launch(Context context, int actionType) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        presenter = new AddressPresenter(this);
    }

    @OnClick({R.id.tv_add_address})
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_add_address:
                // An empty JSON string makes SetAddressActivity open in add mode.
                SetAddressActivity.launch(this, "");
                break;
        }
    }

    @Override
    public void setAddressList(AddressBean data) {
        // Stopped first so the loading indicator ends on every path, including the early return.
        rvAddress.setPullLoadMoreCompleted();
        if (data==null || data.getList() ==null || data.getList().size() <=0){
            if (page > 1) return;
            addressAdapter.getData().clear();
            addressAdapter.notifyDataSetChanged();
            rvAddress.showEmptyView();
        }else {
            if (page ==1){
                list.clear();
            }
            list.addAll(data.getList());
            currentDataSize = data.getList().size();
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts from page 1 each time the screen resumes, which also covers coming back from
        // the add/edit screen.
        page = 1;
        presenter.getAddressList(page, pagesize);
    }

    @Override
    public void deleteAddressSuccess() {
        ToastUtils.showShortToast(R.string.delete_address_success);
        // After a delete the whole list is fetched again from page 1 instead of removing the row
        // locally.
        page = 1;
        presenter.getAddressList(page, pagesize);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Only the loading indicator is stopped; rows already shown stay.
        rvAddress.setPullLoadMoreCompleted();
    }
}
