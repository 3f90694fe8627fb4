/*
 * Shows the signed-in user's orders in a paged, pull-to-refresh list filtered by an order tab bar,
 * and turns each order button into a screen launch, a confirm dialog or a presenter call. Every
 * reload goes through presenter.getOrderList with the current payType, listType, page and
 * pagesize. Results come back through setOrderList, onNetError or onEmpty. Setting page to 1
 * before a request makes setOrderList replace the list, while a larger page appends to it. The
 * presenter is created in processLogic, and every listener set up in getLayout dereferences it
 * when it fires.
 */
package com.aldetra.ms.ui.dw.order;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.event.SubmitOrderSuccessEvent;
import com.aldetra.ms.ui.dw.home.bean.PostQrBean;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.order.cancel.CancelOrderActivity;
import com.aldetra.ms.ui.dw.order.comment.CommentActivity;
import com.aldetra.ms.ui.dw.order.detail.OrderDetailActivity;
import com.aldetra.ms.ui.dw.order.pay.OnlinePayActivity;
import com.aldetra.ms.ui.dw.order.refund.RefundActivity;
import com.aldetra.ms.ui.dw.order.refund.process.RefundProcessActivity;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.BottomPhonePopup;
import com.aldetra.ms.widget.ConfirmPopup;
import com.aldetra.ms.widget.OrderTabBar;
import com.aldetra.ms.widget.QRCodePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements OrderContract.View {
    @BindView(R.id.order_tab_bar)
    OrderTabBar orderTabBar;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    Unbinder unbinder;

    /**
     * Backing list handed to the adapter; setOrderList clears it for page 1 and the adapter
     * appends later pages to it.
     */
    private List<OrderBean.Order> orderList = new ArrayList<>();
    private OrderAdapter adapter;
    OrderPresenter presenter;
    private ConfirmPopup confirmPopup;
    private BottomPhonePopup bottomPhonePopup;

    private QRCodePopup qrCodePopup;

    /**
     * payType is never changed here, so it stays ALL. listType is switched by the tab bar, and
     * both are sent with every list request.
     */
    private int payType = Constant.ORDER_PAY_TYPE_ALL, listType = Constant.ORDER_LIST_TYPE_ALL;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, view);
        // Each popup is built once and reused. Every action sets new content and a new callback
        // before showing it, so a previous action's callback cannot fire.
        confirmPopup = new ConfirmPopup(Objects.requireNonNull(getContext()));
        bottomPhonePopup = new BottomPhonePopup(Objects.requireNonNull(getContext()));
        qrCodePopup = new QRCodePopup(Objects.requireNonNull(getContext()));

        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(orderList);
        adapter.bindToRecyclerView(rvOrder);
        adapter.disableLoadMoreIfNotFullPage(rvOrder);
        adapter.setEmptyView(R.layout.empty_layout);
        View footerView = inflater.inflate(R.layout.item_order_footer, null);
        adapter.addFooterView(footerView);

        // The lambda's own adapter parameter hides the field, so the field is reached through this
        // to look up the clicked order's code.
        adapter.setOnItemClickListener((adapter, view1, position) -> OrderDetailActivity.launch(getContext(), this.adapter.getData().get(position).getOrderCode()));
        // action codes come from the buttons of OrderAdapter
        adapter.setCallback((action, order) -> {
            switch (action) {
                case Constant.ORDER_BUTTON_TYPE_GO_PAY:
                    // The payment screen gets the numeric order id as a string, plus the deadline,
                    // shop name and amount for display.
                    OnlinePayActivity.launch(getActivity(), String.valueOf(order.getOrderId()),
                            order.getDeadline(), order.getShopName(), order.getGoodsMount());
                    break;
                case Constant.ORDER_BUTTON_TYPE_CANCEL:
                    // The order is cancelled only from onSure; cancelOrderSuccess then reloads
                    // page 1 so the list shows the new state.
                    confirmPopup.setContent("提示", "确定取消该订单吗？");
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            presenter.cancelOrder(order.getOrderCode());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    new XPopup.Builder(getActivity()).asCustom(confirmPopup).show();
                    break;
                case Constant.ORDER_BUTTON_TYPE_AGAIN:
                    // The device location is sent with a reorder request; on success the presenter
                    // calls againOrderSuccess with this shopId.
                    presenter.againOrder(order.getOrderCode(), order.getShopId(), LocationUtil.getLat(getContext()), LocationUtil.getLng(getContext()));
                    break;
                case Constant.ORDER_BUTTON_TYPE_REFUND:
                    //跳转到退款申请界面
                    RefundActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case Constant.ORDER_BUTTON_TYPE_REFUND_PROCESS:
                    RefundProcessActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case Constant.ORDER_BUTTON_TYPE_HURRY:
                    // No list reload follows an urge; urgeOrderSuccess only shows a toast.
                    presenter.urgeOrder(order.getOrderCode());
                    break;
                case Constant.ORDER_BUTTON_TYPE_GO_EVALUATE:
                    CommentActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case Constant.ORDER_BUTTON_TYPE_RECEIVE:
                    // Receipt is confirmed only from onSure; receiveOrderSuccess reloads page 1.
                    confirmPopup.setContent("提示", "是否确认收货？");
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            presenter.receiveOrder(order.getOrderCode());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    new XPopup.Builder(getActivity()).asCustom(confirmPopup).show();
                    break;
                case Constant.ORDER_BUTTON_TYPE_CONTRACT:
                    // Only the shop phone is required; the rider phone is passed on as it is,
                    // empty or not.
                    if (TextUtils.isEmpty(order.getShopPhone())) {
                        ToastUtils.showShortToast(R.string.empty_shop_phone);
                    } else {
                        bottomPhonePopup.setContent(order.getShopPhone(), order.getRiderPhone());
                        new XPopup.Builder(getActivity()).asCustom(bottomPhonePopup).show();
                    }
                    break;
                case Constant.ORDER_BUTTON_TYPE_SEND_CANCEL:
                    CancelOrderActivity.launch(getActivity(), order.getOrderCode());
                    break;
                case Constant.ORDER_BUTTON_TYPE_TAKE_IN:
                    // A pickup QR needs a pick code. Without one, only a toast is shown.
                    if (TextUtils.isEmpty(order.getPickCode())) {
                        ToastUtils.showShortToast(R.string.empty_pick_code);
                    } else {
                        // The QR encodes the order id and pick code as a JSON object serialised by
                        // Gson.
                        PostQrBean bean = new PostQrBean();
                        bean.setOrder_id(String.valueOf(order.getOrderId()));
                        bean.setPick_code(order.getPickCode());
                        String qrContent = new Gson().toJson(bean);
                        qrCodePopup.setQRCode(qrContent);
                        new XPopup.Builder(getActivity()).asCustom(qrCodePopup).show();
                    }
                    break;
            }
        });

        // Maps the tab bar position to a list type; a position not listed keeps the previous
        // listType but still reloads.
        orderTabBar.setCallback(tab -> {
            switch (tab) {
                case OrderTabBar.VIEW_TYPE_POSITION_ALL:
                    listType = Constant.ORDER_LIST_TYPE_ALL;
                    break;
                case OrderTabBar.VIEW_TYPE_POSITION_PAY:
                    listType = Constant.ORDER_LIST_TYPE_WAIT_PAY;
                    break;
                case OrderTabBar.VIEW_TYPE_POSITION_RECEIVE:
                    listType = Constant.ORDER_LIST_TYPE_WAIT_RECEIPT;
                    break;
                case OrderTabBar.VIEW_TYPE_POSITION_SEND:
                    listType = Constant.ORDER_LIST_TYPE_WAIT_SEND;
                    break;
                case OrderTabBar.VIEW_TYPE_POSITION_CONFIRM:
                    listType = Constant.ORDER_LIST_TYPE_WAIT_CONFIRM;
                    break;
                case OrderTabBar.VIEW_TYPE_POSITION_REFUND:
                    listType = Constant.ORDER_LIST_TYPE_REFUND;
                    break;
            }
            // Resetting to page 1 makes setOrderList clear the old tab's orders instead of
            // appending the new tab's results to them.
            page = 1;
            presenter.getOrderList(payType, listType, page, pagesize);
        });
        return view;
    }

    @Override
    protected void processLogic() {
        initRefreshView();
        // Registration is paired with the unregister in onDestroy. Without it, the submit and
        // login events below would never reach this fragment.
        EventBus.getDefault().register(this);
        presenter = new OrderPresenter(this);
        // The first load happens only when a user with a token exists; otherwise the list stays
        // empty until a LoginSuccessEvent triggers the load.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getOrderList(payType, listType, page, pagesize);
        }
    }

    /**
     * Bound to both the service icon and the title. Whichever one is clicked, the method ends by
     * reloading page 1.
     */
    @OnClick({R.id.iv_service, R.id.tv_title})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service:
                if (TextUtils.isEmpty(MyApplication.servicePhone)) {
                    ToastUtils.showShortToast(R.string.empty_service_phone);
                } else {
                    confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, MyApplication.servicePhone));

                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.servicePhone));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    new XPopup.Builder(getActivity()).asCustom(confirmPopup).show();
                }
                break;
        }

        // This reload also runs when the service popup is shown or the phone toast appears, not
        // only for the title.
        page = 1;
        presenter.getOrderList(payType, listType, page, pagesize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and their click listeners.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitOrderSuccessEvent event) {
        if (event != null) {
            page = 1;
            presenter.getOrderList(payType, listType, page, pagesize);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            page = 1;
            presenter.getOrderList(payType, listType, page, pagesize);
        }
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-to-refresh always restarts at page 1, which replaces the list.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.getOrderList(payType, listType, page, pagesize);
        });
        smartRefresh.setOnLoadMoreListener(refreshlayout -> {
            // A short last page means the end was reached. With a pagesize of 10, a reply of 7
            // orders stops loading, while a reply of 10 moves to the next page and requests it.
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                presenter.getOrderList(payType, listType, page, pagesize);
            }
        });
    }

    @Override
    public void setOrderList(OrderBean bean) {
        // The same callback answers both refreshes and load-mores, so both indicators are stopped
        // whichever one started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Page 1 replaces the list; any other page appends to it.
        if (page == 1) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }
        // Stores the size of this reply for the load-more listener to compare with pagesize; a
        // null list counts as 0.
        currentDataSize = bean.getList() == null ? 0 : bean.getList().size();
        if (bean.getList() != null && bean.getList().size() > 0) {
            adapter.addData(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtils.showShortToast("取消订单成功");

        //刷新列表
        page = 1;
        presenter.getOrderList(payType, listType, page, pagesize);
    }

    @Override
    public void againOrderSuccess(int shopId) {
        // Opens the shop the order came from, so the reorder can continue there.
        StoreActivity.launch(getContext(), 0, shopId);
    }

    @Override
    public void urgeOrderSuccess() {
        ToastUtils.showShortToast("已将催单请求发送给商家，请耐心等待");
    }

    @Override
    public void receiveOrderSuccess() {
        ToastUtils.showShortToast("已成功确认收货");

        page = 1;
        presenter.getOrderList(payType, listType, page, pagesize);
    }

    @Override
    public void onEmpty() {
        // The presenter calls this when the server answers with the no-token code, so the user is
        // logged out.
        LogoutUtil.logout(getActivity());
    }

    @Override
    public void onNetError() {
        // Only the refresh and load-more indicators are stopped; the list keeps what it already
        // showed.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }
}
