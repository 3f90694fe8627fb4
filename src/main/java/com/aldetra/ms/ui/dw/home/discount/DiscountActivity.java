/*
 * Shows a paged, pull-to-refresh list of discounted goods near the device's stored location.
 * loadViewLayout binds the views, attaches the adapter to productList and sets up the refresh
 * layout, and then processLogic creates the presenter and requests the first page. Pull-down
 * resets page to 1 and pull-up advances it. Both call DiscountPresenter.getDiscountList with
 * coordinates from LocationUtil, and the results return through setDiscountData or onNetError.
 * page, pagesize and currentDataSize are paging state shared by the listeners and these callbacks.
 */
package com.aldetra.ms.ui.dw.home.discount;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.classify.search.ClassifySearchBean;
import com.aldetra.ms.util.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements DiscountContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private DiscountAdapter adapter;
    private DiscountPresenter presenter;

    /**
     * Backing list for the adapter, which keeps it as its own data, so clearing it here also
     * empties what the list shows.
     */
    private List<ClassifySearchBean.Goods> productList = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);

        setActivityTitleName("单品折扣区");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscountAdapter(productList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

        initRefreshView();
    }

    @Override
    protected void processLogic() {
        presenter = new DiscountPresenter(this);
        // The presenter is created only here, so the refresh listeners set up in loadViewLayout
        // rely on this having run before the user pulls.
        presenter.getDiscountList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
    }

    @Override
    public void setDiscountData(ClassifySearchBean searchBean) {
        // Both indicators are stopped on every result, because the same callback answers both
        // pull-down and pull-up.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

        if (searchBean != null && searchBean.getGoods().size() > 0) {
            // Page 1 comes from the first load or a pull-down, so the old rows are dropped and the
            // new page replaces them instead of being appended.
            if (page == 1) {
                productList.clear();
                adapter.setNewData(productList);
            }

            // Kept for the load-more listener, where a page shorter than pagesize means the last
            // page was reached.
            currentDataSize = searchBean.getGoods().size();
            adapter.addData(searchBean.getGoods());
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page still clears the list so the empty view shows. On later pages
            // the rows already loaded stay and only the footer reports the end.
            if (page == 1) {
                productList.clear();
                adapter.setNewData(productList);
            }

            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: if pagesize is 10 and the last page brought 7 items, 7 < 10, so no request
            // is sent and the footer shows that there is no more data.
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                presenter.getDiscountList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
            }
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Pull-down starts again from the first page, and setDiscountData, seeing page 1,
            // replaces the list.
            page = 1;
            presenter.getDiscountList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
        });
    }

    @Override
    public void onNetError() {
        // Ends the pull that failed; a failed load-more gives its page back to the next pull-up.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (page > 1) page--;
    }

    @Override
    public void onEmpty() {

    }
}
