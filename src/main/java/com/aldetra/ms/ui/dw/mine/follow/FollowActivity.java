/*
 * Lists the shops the user follows, paged with pull-to-refresh and load-more, and lets the user
 * unfollow a shop from its row. A page reply arrives in user_shop_collect, which uses the
 * inherited page counter to replace or extend the shared list. An unfollow raised by the adapter's
 * callback goes to the presenter. When it succeeds, master_collect reloads from page 1 so that the
 * removed shop no longer appears.
 */
package com.aldetra.ms.ui.dw.mine.follow;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity  extends BaseActivity implements FollowContract.View{

    @BindView(R.id.rv_store)
    PullLoadMoreRecyclerView rvStore;

    private FollowContract.Presenter presenter;
    private FollowAdapter adapter;
    private List<FollowBean.CollectListBean> followList = new ArrayList<>();

    public static void launch(Context from) {
        Intent intent = new Intent(from, FollowActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_follow);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.store_follow));
        adapter = new FollowAdapter(followList);
        // The lambda reads presenter only when a delete is confirmed, so the presenter does not
        // have to exist yet when this line runs.
        adapter.setCallBack((collect_id,object_id) ->presenter.master_collect(collect_id,object_id));
        rvStore.setLinearLayout();
        rvStore.setColorSchemeResources(R.color.color_23A3FF);
        rvStore.setPullRefreshEnable(true);
        rvStore.setPushRefreshEnable(true);
        rvStore.setAdapter(adapter);
        // Refresh resets to page 1 and load-more moves forward one page, and both send the request
        // through getData.
        rvStore.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new FollowPresenter(this);
        getData();
    }


    private void getData() {
        presenter.user_shop_collect(page,pagesize);
        progressDialog.show();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void user_shop_collect(FollowBean bean) {
        // rvStore becomes null once the binding is cleared, so a reply that arrives late skips the
        // spinner reset.
        if(rvStore != null){
            rvStore.setPullLoadMoreCompleted();
        }
        progressDialog.dismiss();
        // Page 1 replaces the backing list and later pages append to it; for example, page 2 adds
        // its shops after those from page 1.
        if (page == 1){
            followList = bean.getCollect_list();
        }else {
            followList.addAll(bean.getCollect_list());
        }
        adapter.setNewData(followList);
    }

    @Override
    public void master_collect() {
        // After an unfollow the whole list is reloaded from page 1 instead of removing a single
        // row, so any pages already loaded beyond the first are dropped.
        page = 1;
        getData();
    }
}
