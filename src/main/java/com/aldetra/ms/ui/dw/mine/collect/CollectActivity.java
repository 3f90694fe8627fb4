/*
 * Shows the user's favourited goods as a horizontal row of category chips above a paged,
 * pull-to-refresh list. Views and listeners are set up first, then processLogic creates the
 * presenter and asks for the first page. Every request goes through getData, and answers arrive in
 * user_collect or onNetError. The page and cid fields are shared by the chip, refresh, load-more
 * and delete paths.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏
 */
public class CollectActivity extends BaseActivity implements CollectContract.View {
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_collect)
    PullLoadMoreRecyclerView rvCollect;

    private List<CollectBean.CateListBean> classifyList = new ArrayList<>();
    private List<CollectBean.CollectListBean> productList = new ArrayList<>();
    private CollectPresenter presenter;
    private CollectClassifyAdapter classifyAdapter;
    private CollectProductAdapter productAdapter;
    /**
     * Page of the next request; 1 replaces the list and larger values append to it.
     */
    private int page = 1;
    /**
     * Category sent with each request; it stays 0 until a chip is clicked.
     */
    private int cid;
    
    /**
     * Set by the first response, after which the chip row is never rebuilt, so the selection made
     * by clicks survives reloads.
     */
    private boolean isFirst;

    /**
     * 进入当前页面
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);

        //标题栏
        setActivityTitleName(getString(R.string.product_collect));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(linearLayoutManager);
        classifyAdapter = new CollectClassifyAdapter(classifyList);
        // A new category restarts at page 1 so its rows replace the old ones.
        classifyAdapter.setCallBack(id -> {
            cid = id;
            page = 1;
            getData();
        });
        rvClassify.setAdapter(classifyAdapter);


        productAdapter = new CollectProductAdapter(this, productList);
        // Rows exist only after a response, and responses follow processLogic's assignment of
        // presenter, so the field is set by the time a delete arrives.
        productAdapter.setCallBack((collect_id, goods_id) -> presenter.master_collect(collect_id, goods_id));
        rvCollect.setLinearLayout();
        rvCollect.setColorSchemeResources(R.color.color_23A3FF);
        rvCollect.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 have loaded, a pull-up asks for page 3 and
                // appends its rows.
                page++;
                getData();
            }
        });
        rvCollect.setAdapter(productAdapter);
    }

    @Override
    protected void processLogic() {
        //初始化数据
        presenter = new CollectPresenter(this);
        getData();
    }

    /**
     * 请求网络
     */
    private void getData() {
        progressDialog.show();
        presenter.user_collect(cid, page, 10);
    }

    @Override
    public void user_collect(CollectBean collectBean) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Unbinding sets this view to null, hence the check.
        if (rvCollect != null) {
            rvCollect.setPullLoadMoreCompleted();
        }

        if (!isFirst){
            classifyList = collectBean.getCate_list();
            isFirst=true;
            if (classifyList!=null && !classifyList.isEmpty()){
                // The first category starts out highlighted.
                classifyList.get(0).setSelect(true);
            }
            classifyAdapter.setNewData(classifyList);
        }

        if (page == 1) {
            // Later pages add onto this same list, so the adapter keeps one growing list.
            productList = collectBean.getCollect_list();
        } else {
            productList.addAll(collectBean.getCollect_list());
        }
        productAdapter.setNewData(productList);
    }

    @Override
    public void master_collect() {
        // After a favourite is removed, the current category reloads from page 1.
        page = 1;
        getData();
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A failed load-more gives its page back, so the next pull-up asks for it again.
        if (page > 1) page--;
    }

    @Override
    public void onEmpty() {

    }

}
