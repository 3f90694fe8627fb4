/*
 * Shows after-sale progress for one order. launch puts the order code in the intent,
 * loadViewLayout builds the list with a status header, and processLogic creates the presenter and
 * makes the first request. Results arrive through setRefundProcess, which refills the adapter's
 * list in place, and every callback ends the pull-to-refresh spinner. A missing-token reply logs
 * the user out.
 */
package com.aldetra.ms.ui.dw.order.refund.process;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's after-sale state over its steps in time order; the latest step is drawn in the brand
 * colour. Pulling down reloads them.
 */
public class RefundProcessActivity extends BaseActivity implements RefundProcessContract.View {
    private SmartRefreshLayout smartRefresh;
    private TextView tvStatus;
    private BaseQuickAdapter<RefundProcessBean.Step, BaseViewHolder> adapter;
    /**
     * The adapter is built over this exact list, so it must be cleared and refilled, never
     * replaced.
     */
    private final List<RefundProcessBean.Step> processList = new ArrayList<>();
    private RefundProcessPresenter presenter;
    private String orderCode;

    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, RefundProcessActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        setActivityTitleName("退款进度");
        orderCode = getIntent().getStringExtra("orderCode");
        smartRefresh = findViewById(R.id.smartRefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<RefundProcessBean.Step, BaseViewHolder>(R.layout.item_refund_process, processList) {
            @Override
            protected void convert(BaseViewHolder helper, RefundProcessBean.Step item) {
                // Compares by identity with the last element, so only that row takes the brand
                // colour; with three steps, the third is coloured and the first two are grey.
                boolean latest = item == processList.get(processList.size() - 1);
                int color = getResources().getColor(latest ? R.color.color_23A3FF : R.color.color_999999);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setTextColor(R.id.tv_title, color);
                helper.setBackgroundColor(R.id.v_dot, color);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        // Inflated with attachToRoot false because the adapter, not the RecyclerView, adds it as a
        // header above the steps.
        tvStatus = (TextView) getLayoutInflater().inflate(R.layout.item_refund_process_head, recyclerView, false);
        adapter.addHeaderView(tvStatus);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-down is used; there is no paging.
        smartRefresh.setEnableLoadMore(false);
        // presenter is read at the moment of the pull, and only processLogic sets it.
        smartRefresh.setOnRefreshListener(refreshLayout -> presenter.getRefundProcess(orderCode));
    }

    @Override
    protected void processLogic() {
        presenter = new RefundProcessPresenter(this);
        presenter.getRefundProcess(orderCode);
    }

    @Override
    public void setRefundProcess(RefundProcessBean bean) {
        smartRefresh.finishRefresh();
        tvStatus.setText(bean.getStatusName());
        processList.clear();
        // A null step list leaves the list empty while the status text still shows.
        if (bean.getList() != null) {
            processList.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetError() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void onEmpty() {
        smartRefresh.finishRefresh();
        // Reached on the missing-token reply, so the session is cleared here.
        LogoutUtil.logout(this);
    }
}
