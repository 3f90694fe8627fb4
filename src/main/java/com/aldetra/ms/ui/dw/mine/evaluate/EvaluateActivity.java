/*
 * Shows the user's product evaluations as a paged list with pull-to-refresh and load-more. The
 * activity sets up the list and then asks the presenter for a page. The reply comes back through
 * user_comment, which uses the inherited page counter to replace or extend the shared list, then
 * hands it to the adapter. The refresh and load-more listeners change the page counter before each
 * request, so each reply is read against the page that was requested last.
 */
package com.aldetra.ms.ui.dw.mine.evaluate;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements EvaluateContract.View{

    @BindView(R.id.rv_order)
    PullLoadMoreRecyclerView rvOrder;

    private EvaluateContract.Presenter presenter;
    private EvaluateAdapter adapter;
    /**
     * This is the backing list given to the adapter; on a page 1 reply it is reassigned rather
     * than cleared.
     */
    private List<EvaluateBean.ListBean> evaluateList = new ArrayList<>();
    public static void launch(Context from) {
        Intent intent = new Intent(from, EvaluateActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_evaluate);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.product_evaluate));
        adapter = new EvaluateAdapter(evaluateList);
        rvOrder.setLinearLayout();
        rvOrder.setColorSchemeResources(R.color.color_23A3FF);
        rvOrder.setPullRefreshEnable(true);
        rvOrder.setPushRefreshEnable(true);
        rvOrder.setAdapter(adapter);
        // Refresh resets to the first page and load-more moves forward one page; both go through
        // getData, so the reply handler picks replace or append from the page value alone.
        rvOrder.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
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
        // The presenter is created here, and getData and both listeners call through it, so this
        // must have run before any refresh or load-more fires.
        presenter = new EvaluatePresenter(this);
        getData();
    }


    private void getData() {
        presenter.user_comment(page,pagesize);
        progressDialog.show();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Ends the spinner and the dialog so that the list can be pulled again after a failed
        // request.
        rvOrder.setPullLoadMoreCompleted();
        progressDialog.dismiss();
    }

    @Override
    public void user_comment(EvaluateBean bean) {
        rvOrder.setPullLoadMoreCompleted();
        progressDialog.dismiss();
        // Page 1 takes the reply list as the new backing list, and later pages append to it; for
        // example, page 3 adds its items after the two pages already shown.
        if (page == 1){
            evaluateList = bean.getList();
        }else {
            evaluateList.addAll(bean.getList());
        }
        adapter.setNewData(evaluateList);

    }
}
