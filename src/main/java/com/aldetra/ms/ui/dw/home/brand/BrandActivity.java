/*
 * Shows a paged, pull-to-refresh list of stores under the big_brand_choose title, reusing the home
 * store row adapter. The presenter fetches a page for the device's latitude and longitude and
 * calls back into setBrandList. That method either replaces or appends rows, depending on whether
 * a refresh started the request. Load-more increments the inherited page counter and refresh
 * resets it to 1. The size of the last page decides whether another page is requested.
 */
package com.aldetra.ms.ui.dw.home.brand;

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

public class BrandActivity extends BaseActivity implements BrandContract.View {

    private BrandPresenter presenter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView rvBrand;

    private List<HomeStoreBean.Store> storeList = new ArrayList<>();
    private HomeAdapter adapter;
    /**
     * Starts true so that the first successful load replaces any old rows. Refresh sets it again,
     * and the next non-empty result clears it.
     */
    private boolean isClearData = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BrandActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.big_brand_choose));
        rvBrand.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(storeList, this);
        adapter.bindToRecyclerView(rvBrand);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.disableLoadMoreIfNotFullPage(rvBrand);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Indexes storeList, which is handed both to the adapter and to setNewData, so it must
            // stay in step with the adapter's rows.
            StoreActivity.launch(BrandActivity.this, 0, storeList.get(position).getId());
        });
        initRefreshView();
    }

    @Override
    protected void processLogic() {
        presenter = new BrandPresenter(this);
        presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
    }

    @Override
    public void setBrandList(HomeStoreBean bean) {
        // Both spinners are stopped whatever the outcome, since this callback cannot tell whether
        // a refresh or a load-more triggered it.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (bean != null && bean.getStoreList().size() > 0) {
            if (isClearData){
                isClearData = false;
                storeList.clear();
                adapter.setNewData(storeList);
            }
            currentDataSize = bean.getStoreList().size();
            adapter.addData(bean.getStoreList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty page 1 means the whole list is empty, so old rows are dropped and the empty
            // view shows. An empty later page just ends paging.
            if (page == 1) {
                storeList.clear();
                adapter.setNewData(storeList);
            }
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // A short last page means there is nothing further to fetch. For example, with a page
            // size of 10, a page of 7 stores sets currentDataSize to 7, and the next pull stops
            // without making a request.
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
                return;
            }
            page++;
            presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isClearData = true;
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
