/*
 * Shows the paged notice list through MessagePresenter, whose results come back through the view
 * methods. Refresh resets the page to 1 and load-more advances it; setMessageList then replaces or
 * appends rows in the list the adapter shows. The page, pagesize and currentDataSize fields shared
 * by the listeners and the callbacks are inherited.
 */
package com.aldetra.ms.ui.dw.home.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Notice list, paged. Tapping an unread notice marks it read and posts RefreshMessageEvent, so the
 * home screen re-reads its unread dot.
 */
public class MessageActivity extends BaseActivity implements MessageContract.View {
    private SmartRefreshLayout smartRefresh;
    private BaseQuickAdapter<MessageBean.Message, BaseViewHolder> adapter;
    /**
     * The adapter's own backing list, changed in place by setMessageList and readSuccess.
     */
    private final List<MessageBean.Message> messageList = new ArrayList<>();
    private MessagePresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        setActivityTitleName("消息");
        smartRefresh = findViewById(R.id.smartRefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MessageBean.Message, BaseViewHolder>(R.layout.item_message, messageList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean.Message item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getCreatedAt());
                // setGone's flag means visible, so the dot shows only while isSee is 0, that is,
                // unread.
                helper.setGone(R.id.iv_dot, item.getIsSee() == 0);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Read notices ignore taps; the position is passed on so readSuccess updates the same
            // row.
            if (messageList.get(position).getIsSee() == 0) {
                presenter.readMessage(messageList.get(position).getId(), position);
            }
        });

        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Reset before requesting, so setMessageList sees page 1 and clears the old rows.
            page = 1;
            presenter.getMessageList(page, pagesize);
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // A page shorter than pagesize was the last one.
            if (currentDataSize < pagesize) {
                // Example: if pagesize were 10 and the last page held 7 rows, the footer would
                // show no more data without another request.
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                presenter.getMessageList(page, pagesize);
            }
        });
    }

    @Override
    protected void processLogic() {
        // The presenter is created here, and the loaded page arrives through setMessageList.
        presenter = new MessagePresenter(this);
        presenter.getMessageList(page, pagesize);
    }

    @Override
    public void setMessageList(MessageBean bean) {
        // Both indicators are stopped whichever one started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            messageList.clear();
        }
        // A null list counts as 0 rows, so the next load-more ends with no more data.
        currentDataSize = bean.getList() == null ? 0 : bean.getList().size();
        if (currentDataSize > 0) {
            messageList.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void readSuccess(int position) {
        // Marks the row read locally instead of reloading the list.
        messageList.get(position).setIsSee(1);
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshMessageEvent());
    }

    @Override
    public void onNetError() {
        // Stops both indicators and leaves the shown rows as they were.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void onEmpty() {

    }
}
