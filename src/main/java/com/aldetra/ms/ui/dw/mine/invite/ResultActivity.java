/*
 * Lists invitees page by page, showing each one's name and creation time. The flag extra picks the
 * title and the request: 0 means registered invitees via team_list, and any other value means
 * commission_list. Pull-to-refresh sets page to 1 and load-more increments it, and both go through
 * getData, which shows the progress dialog and calls the presenter. setTeamList dismisses the
 * dialog, ends the pull state, and replaces or extends mList.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 成功注册 已收货
 */

public class ResultActivity extends BaseActivity implements ResultContract.View {

    @BindView(R.id.rv)
    PullLoadMoreRecyclerView mRv;
    /**
     * Renders rows from whatever list is last given through setNewData.
     */
    private BaseQuickAdapter<ResultBean.ResultsBean.TeamBean, BaseViewHolder> mAdapter;
    /**
     * Reassigned to the response list on page 1, so later pages are appended to that list.
     */
    private List<ResultBean.ResultsBean.TeamBean> mList = new ArrayList<>();
    private int flag;
    private ResultContract.Presenter presenter;

    public static void launch(Context context, int flag) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);

        // A missing extra reads as 0, the registered-invitees list.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            setActivityTitleName("成功注册");
        } else {
            setActivityTitleName("下单并收货");
        }
        initUI();
    }

    @Override
    protected void processLogic() {
        presenter = new ResultPresenter(this);
        getData();
    }

    private void initUI() {
        mRv.setLinearLayout();
        mRv.setColorSchemeResources(R.color.color_23A3FF);
        mRv.setPullRefreshEnable(true);
        // Enables load-more from the bottom alongside pull-to-refresh from the top.
        mRv.setPushRefreshEnable(true);
        mAdapter = new BaseQuickAdapter<ResultBean.ResultsBean.TeamBean, BaseViewHolder>(R.layout.item_result, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ResultBean.ResultsBean.TeamBean item) {
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_time, item.getCreate_time());
            }
        };

        mRv.setAdapter(mAdapter);

        mRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes setTeamList replace the list instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request, so the next page is asked for, e.g. 1
                // becomes 2.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        progressDialog.show();
        // The same page and pagesize fields serve both lists; only the presenter call differs.
        if (flag == 0) {
            presenter.team_list(page, pagesize);
        } else {
            presenter.commission_list(page, pagesize);
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void setTeamList(ResultBean.ResultsBean resultsBean) {
        progressDialog.dismiss();
        mRv.setPullLoadMoreCompleted();
        // Page 1 replaces the list; later pages append, e.g. 10 rows plus a second page of 10
        // gives 20.
        if (page == 1) {
            mList = resultsBean.getTeam_list();
        } else {
            mList.addAll(resultsBean.getTeam_list());
        }
        // The adapter is handed the list again because on page 1 mList points to a new object.
        mAdapter.setNewData(mList);
    }
}
