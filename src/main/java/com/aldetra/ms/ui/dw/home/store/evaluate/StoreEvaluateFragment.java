/*
 * Shows a shop's review tab, with summary scores at the top and a paged review list below. It
 * waits for a StoreInfoEvent on the EventBus to learn the shop, then asks the presenter for the
 * first page. Later pages load as the user scrolls. Each presenter reply, whether setCommentList,
 * onEmpty or onNetError, finishes the pending load-more. The page, pagesize and currentDataSize
 * fields it uses come from the base fragment.
 */
package com.aldetra.ms.ui.dw.home.store.evaluate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.ui.dw.home.store.StoreInfoEvent;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.widget.ScoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreEvaluateFragment extends BaseFragment implements StoreEvaluateContract.View{

    @BindView(R.id.all_score)
    ScoreView allScore;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    Unbinder unbinder;
    View rootView;
    private StoreEvaluateAdapter adapter;
    /**
     * Starts empty; review rows arrive only through adapter.addData.
     */
    private List<StoreEvaluateBean.Evaluate> list = new ArrayList<>();
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.tv_send_evaluate)
    TextView tvSendEvaluate;
    @BindView(R.id.tv_quality_evaluate)
    TextView tvQualityEvaluate;

    /**
     * Store info from the latest event; it stays null until the first event, which is how
     * onMessageEvent tells the first event apart.
     */
    private StoreInfoBean data;
    private StoreEvaluatePresenter presenter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_store_evaluate,null);
        unbinder = ButterKnife.bind(this, rootView);
        // Placeholder score shown until the store info event supplies the real one.
        allScore.setScore("0.0");
        adapter = new StoreEvaluateAdapter(list);
        // The gray divider is a header view, so it sits above the first review and is not part of
        // the data list.
        adapter.addHeaderView(inflater.inflate(R.layout.item_gray_line,null));
        rvEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(rvEvaluate);
        // Stops load-more from firing while the loaded rows do not yet fill the screen.
        adapter.disableLoadMoreIfNotFullPage(rvEvaluate);
        adapter.setOnLoadMoreListener(() -> {
            // A page shorter than the page size means the server has no more. For example, with
            // pagesize 10, a page of 7 ends paging. A full page of 10 asks for page + 1, and an
            // empty page after that sets currentDataSize to 0 and ends it.
            if (currentDataSize < pagesize) {
                adapter.loadMoreEnd();
            } else {
                page++;
                presenter.getCommentList(page, pagesize,data.getShopInfo().getShopId());

            }
        }, rvEvaluate);
        return rootView;
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its views are bound.
        EventBus.getDefault().register(this);
        presenter = new StoreEvaluatePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(StoreInfoEvent event) {
        if (event!= null){
            // Read before data is overwritten, so only the event that first fills data sends the
            // initial list request.
            boolean first = data == null;
            data = event.getInfo();
            tvAllEvaluate.setText(String.valueOf(data.getCommentInfo().getScore()));
            allScore.setScore(String.valueOf(data.getCommentInfo().getScore()));
            tvSendEvaluate.setText(String.valueOf(data.getCommentInfo().getSendScore()));
            tvQualityEvaluate.setText(String.valueOf(data.getCommentInfo().getQualityScore()));
            //评论列表 (StoreActivity posts the info again after each cart save; the list is loaded once)
            if (first) presenter.getCommentList(page,pagesize,data.getShopInfo().getShopId());
        }

    }

    @Override
    public void setCommentList(StoreEvaluateBean bean) {
        // Called before the checks so the load-more spinner stops even when the page is null or
        // empty.
        adapter.loadMoreComplete();
        // A null or empty page adds nothing and sets currentDataSize to 0, so the next load-more
        // ends paging.
        if (bean != null && bean.getCommentList().size() > 0){
            currentDataSize = bean.getCommentList().size();
            adapter.addData(bean.getCommentList());
            adapter.notifyDataSetChanged();
        } else {
            currentDataSize = 0;
        }
    }

    @Override
    public void onEmpty() {
        // Only stops the load-more spinner; page and currentDataSize keep their values.
        adapter.loadMoreComplete();
    }

    @Override
    public void onNetError() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls undo what processLogic and getLayout set up; after unbind the bound view
        // fields are null, so the event handler must not be reachable any more.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
