/*
 * Shows a paged, pull-to-refresh list of shops near the device's location, and opens a shop's page
 * when a row is tapped. loadViewLayout binds the views and attaches the adapter to storeList.
 * processLogic creates the presenter and asks for the current page. The presenter hands results
 * back through setFullMinusList. The refresh and load-more listeners move page, and
 * currentDataSize decides whether a load-more pull sends a request.
 */
package com.aldetra.ms.ui.dw.home.minus;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.home.adapter.HomeAdapter;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.util.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/***
 * 商家满减区
 */
public class FullMinusActivity extends BaseActivity implements FullMinusContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private HomeAdapter adapter;
    private List<HomeStoreBean.Store> storeList = new ArrayList<>();
    private FullMinusPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FullMinusActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);

        setActivityTitleName("商家满减区");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new HomeAdapter(storeList, this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

        // The position indexes storeList, the list given to the adapter and passed again to
        // setNewData. The 0 fills the slot where goods rows in ProductAdapter pass a goods id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            StoreActivity.launch(FullMinusActivity.this, 0, storeList.get(position).getId());
        });

        initRefreshView();
    }

    @Override
    protected void processLogic() {
        presenter = new FullMinusPresenter(this);
        presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
    }

    @Override
    public void setFullMinusList(HomeStoreBean result) {
        // Both indicators are stopped on every response, because the callback does not know
        // whether a refresh or a load-more started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A null or empty result on page 1 clears the old rows. On any page it marks the end, so
        // the footer stops offering more.
        if (result == null || result.getStoreList().size() <= 0) {
            if (page == 1) {
                storeList.clear();
                adapter.setNewData(storeList);
            }
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            if (page == 1) {
                storeList.clear();
                adapter.setNewData(storeList);
            }
            // Kept for the load-more check: with pagesize 10, a page of 7 stores makes the next
            // pull end without a request.
            currentDataSize = result.getStoreList().size();
            adapter.addData(result.getStoreList());
            adapter.notifyDataSetChanged();
        }
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));

        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
            }
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1, and setFullMinusList clears the old rows when that
            // page arrives.
            page = 1;
            presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
        });
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
