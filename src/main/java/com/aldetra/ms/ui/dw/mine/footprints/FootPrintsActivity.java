/*
 * Shows the user's browsing footprints as a paged list grouped by day. processLogic creates the
 * presenter and requests a page, and each reply reaches user_footer_list, which sorts the items
 * into FootDateBean groups keyed by a yyyy-MM-dd string. Pull-to-refresh sets the inherited page
 * counter to 1, and load-more increments it. A delete passes a footprint id to the presenter, and
 * a successful delete reloads the list from page 1.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FootPrintsActivity extends BaseActivity implements FootPrintsContract.View {

    @BindView(R.id.rv_footprints)
    PullLoadMoreRecyclerView rvFoot;

    private FootPrintsContract.Presenter presenter;

    private FootPrintsAdapter adapter;

    /**
     * Day groups in display order. The adapter is built on this same list instance, so the list is
     * cleared and refilled in place.
     */
    private List<FootDateBean> list = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FootPrintsActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_footprints);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.browse_footprints));
        adapter = new FootPrintsAdapter(list);
        // The adapter reports the group index and the index inside that group. Both are looked up
        // in list when the delete fires, to find the footprint id.
        adapter.setCallback((position, pos) -> presenter.user_footer_delete(list.get(position).getList().get(pos).getId()));
        rvFoot.setLinearLayout();
        rvFoot.setColorSchemeResources(R.color.color_23A3FF);
        rvFoot.setPullRefreshEnable(true);
        rvFoot.setPushRefreshEnable(true);
        rvFoot.setAdapter(adapter);
        rvFoot.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page, and user_footer_list clears the groups
                // when page is 1.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                getData();
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new FootPrintsPresenter(this);
        getData();
    }

    private void getData() {
        presenter.user_footer_list(page, pagesize);
        // The dialog is dismissed by whichever of user_footer_list or onNetError receives the
        // reply.
        progressDialog.show();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        rvFoot.setPullLoadMoreCompleted();
        progressDialog.dismiss();
    }

    @Override
    public void user_footer_list(List<FootPrintsBean.FooterListBean> footer_list) {
        rvFoot.setPullLoadMoreCompleted();
        progressDialog.dismiss();
        if (footer_list != null) {
            // Page 1 rebuilds the groups from scratch, while later pages merge into the existing
            // groups. Say page 1 ends with two items of one day and page 2 starts with one more
            // item of that day: that day's group ends up with three items.
            if (page == 1) {
                list.clear();
                for (FootPrintsBean.FooterListBean bean : footer_list) {
                    if (list.size() == 0) {
                        List<FootPrintsBean.FooterListBean> beans = new ArrayList<>();
                        beans.add(bean);
                        list.add(new FootDateBean(stringToDate(bean.getCreate_time()), beans));
                    } else {
                        boolean isSame = false;
                        // Linear search by the day string. Groups stay in the order in which each
                        // day first appears, and items stay in server order within a group.
                        for (FootDateBean dateBean : list) {
                            if (dateBean.getDate().equals(stringToDate(bean.getCreate_time()))) {
                                isSame = true;
                                dateBean.getList().add(bean);
                                break;
                            }
                        }
                        if (!isSame) {
                            List<FootPrintsBean.FooterListBean> beans = new ArrayList<>();
                            beans.add(bean);
                            list.add(new FootDateBean(stringToDate(bean.getCreate_time()), beans));
                        }
                    }
                }
                adapter.setNewData(list);
            } else {
                for (FootPrintsBean.FooterListBean bean : footer_list) {
                    if (list.size() == 0) {
                        List<FootPrintsBean.FooterListBean> beans = new ArrayList<>();
                        beans.add(bean);
                        list.add(new FootDateBean(stringToDate(bean.getCreate_time()), beans));
                    } else {
                        boolean isSame = false;
                        for (FootDateBean dateBean : list) {
                            if (dateBean.getDate().equals(stringToDate(bean.getCreate_time()))) {
                                dateBean.getList().add(bean);
                                isSame = true;
                                break;
                            }
                        }
                        if (!isSame) {
                            List<FootPrintsBean.FooterListBean> beans = new ArrayList<>();
                            beans.add(bean);
                            list.add(new FootDateBean(stringToDate(bean.getCreate_time()), beans));
                        }
                    }
                }
                adapter.setNewData(list);
            }
        }
    }

    @Override
    public void user_footer_delete() {
        // After a successful delete the whole list is reloaded from page 1, so the group and item
        // indices match the server again.
        page = 1;
        getData();
    }

    /**
     * Reduces a timestamp string to its yyyy-MM-dd day. parse reads only the leading date part and
     * ignores any trailing time, and format then prints that date back. If the start of the string
     * cannot be parsed, the stack trace is printed and an empty string is returned.
     */
    public static String stringToDate(String dateString) {
        String date = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date strtodate = formatter.parse(dateString);
            date = formatter.format(strtodate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
