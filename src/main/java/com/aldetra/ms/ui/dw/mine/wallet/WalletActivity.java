/*
 * Shows the wallet transaction history as a paged, pull-to-refresh list that a `WalletPresenter`
 * fills. Pulling down reloads page 1, and scrolling to the end asks for the next page. Each reply
 * arrives in `setWallet`, which either replaces or extends `walletList` depending on the current
 * page.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描        述：--------------钱包明细:交易记录列表------------
 */


public class WalletActivity extends BaseActivity implements WalletContract.View {
    @BindView(R.id.rv_wallet)
    PullLoadMoreRecyclerView rvWallet;


    private WalletAdapter adapter;
    /**
     * The list behind the adapter; page 1 replaces it and later pages append to it.
     */
    private List<WalletBean.Wallet> walletList = new ArrayList<>();
    private WalletPresenter presenter;


    /**
     * Opens this screen from any context without extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_wallet);
        // Binding must happen before `rvWallet` is used below, otherwise it is still null.
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.wallet_detail));

        adapter = new WalletAdapter(walletList);
        View header = View.inflate(this, R.layout.item_line, null);
        // The inflated divider is added as a header above the records.
        adapter.addHeaderView(header);

        rvWallet.setLinearLayout();
        rvWallet.setColorSchemeResources(R.color.color_23A3FF);
        rvWallet.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging so that `setWallet` treats the reply as a fresh first
                // page.
                page = 1;
                presenter.getWallet(page, pagesize);
            }

            @Override
            public void onLoadMore() {
                // Load more moves `page` forward before the request, e.g. 1 → 2, so the reply is
                // appended.
                page = page + 1;
                presenter.getWallet(page, pagesize);
            }
        });
        rvWallet.setEmptyView(View.inflate(this, R.layout.empty_layout, null));
        rvWallet.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        // The presenter is built here and fetches the first page right away with the current
        // `page` and `pagesize`.
        presenter = new WalletPresenter(this);
        presenter.getWallet(page, pagesize);
    }

    @Override
    public void setWallet(WalletBean data) {

        // The pull or load spinner stops for every reply, including empty ones.
        if (rvWallet != null)
            rvWallet.setPullLoadMoreCompleted();

        if (data != null && data.getWallet() != null && data.getWallet().size() > 0) {
            // On page 1 the returned list becomes `walletList`; on page 2 its items, e.g. 10 of
            // them, are appended to the existing ones.
            if (page == 1)
                walletList = data.getWallet();
            else
                walletList.addAll(data.getWallet());
            adapter.setNewData(walletList);
            adapter.notifyDataSetChanged();
        } else if (page == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            rvWallet.showEmptyView();
        }

    }

    @Override
    public void onEmpty() {
        // The not-token reply ends the session through `LogoutUtil`.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {

    }

}
