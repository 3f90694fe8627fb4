/*
 * Shows products for one category, chosen from a horizontal strip of sibling categories, with sort
 * tabs, pull-to-refresh and paging. The strip is built from JSON passed in the launching intent,
 * plus an 'all' entry at index 0. Every category tap, sort change, refresh and load-more resets or
 * advances page and asks the presenter to search with the current cid, sort and saved location.
 * Results come back through setSearchData, which replaces the list on page 1 and appends
 * otherwise, while onNetError rolls back a failed page.
 */
package com.aldetra.ms.ui.dw.classify.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyThirdBean;
import com.aldetra.ms.ui.dw.home.search.SearchActivity;
import com.aldetra.ms.util.JsonUtil;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.CenterLayoutManager;
import com.aldetra.ms.widget.ClassifySearchTabBar;

import java.util.ArrayList;
import java.util.List;

public class ClassifySearchActivity extends BaseActivity implements ClassifySearchContract.View {
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tabBar)
    ClassifySearchTabBar tabBar;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_product)
    PullLoadMoreRecyclerView rvProduct;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * 商品列表数据集合
     */
    private List<ClassifySearchBean.Goods> productList = new ArrayList<>();
    /**
     * 分类数据集合
     */
    private List<ClassifyThirdBean> classifyList = new ArrayList<>();
    /**
     * 分类标题适配器
     */
    private ClassifySearchTitleAdapter titleAdapter;
    /**
     * 商品列表适配器
     */
    private ClassifySearchAdapter productAdapter;
    /**
     * 联网请求Presenter
     */
    private ClassifySearchPresenter presenter;
    /**
     * 当前选择的分类的cid
     */
    private int currentCid;
    /**
     * 排序方式
     */
    private String currentSort = Constant.CLASSIFY_SORT_TYPE_SALES;

    private String lat;
    private String lng;

    /**
     * @param context   上下文
     * @param allCid    当前显示的所有分类的cid
     * @param json      classifyList转成的json
     * @param position  选中分类的位置（0为全部分类）
     */
    public static void launch(Context context, int allCid, String json, int position) {
        // These extra keys must match the ones read in loadViewLayout. A missing position extra
        // falls back to 0 there, which selects the 'all' entry.
        Intent intent = new Intent(context, ClassifySearchActivity.class);
        intent.putExtra("allCid", allCid);
        intent.putExtra("classifyJson", json);
        intent.putExtra("classifyPosition", position);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_classify_search);
        ButterKnife.bind(this);
        rlChoose.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        int allCid = getIntent().getIntExtra("allCid", 0);
        String classifyJson = getIntent().getStringExtra("classifyJson");
        int classifyPosition = getIntent().getIntExtra("classifyPosition", 0);
        // Location is read once here and reused for every request on this screen, so it is not
        // refreshed while the screen stays open.
        lat = LocationUtil.getLat(this);
        lng = LocationUtil.getLng(this);
        // Only the keyboard search action is handled. Returning true consumes it even when the
        // keyword is blank, and other actions return false so the system handles them.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtils.showShortToast(R.string.keyword_is_not_empty);
                    return true;
                }
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                SearchActivity.launch(this, etSearch.getText().toString());
                return true;
            }
            return false;
        });
        // If parsing or indexing throws, the error is only printed. In that case currentCid stays
        // at its default of 0 and the strip may be empty, which the check below hides. A
        // classifyPosition past the end of the list is one such case.
        try {
            classifyList = JsonUtil.changeToClassifyThirdList(classifyJson);
            ClassifyThirdBean allClassify = new ClassifyThirdBean();
            allClassify.setCid(allCid);
            allClassify.setName(getString(R.string.all_classify));
            // The added 'all' entry carries the parent cid and shifts every parsed child up by
            // one; this is why ClassifySecondAdapter passes position + 1.
            classifyList.add(0, allClassify);
            classifyList.get(classifyPosition).setSelect(true);
            currentCid = classifyList.get(classifyPosition).getCid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (classifyList != null && classifyList.size() != 0) {
            rvClassify.setVisibility(View.VISIBLE);
        } else {
            rvClassify.setVisibility(View.GONE);
        }
        tabBar.setTvComprehensiveText(getString(R.string.good_evaluate));
        tabBar.setLineGone();
        // Tab 0 sorts by score, tab 1 by sales and tab 3 by price, ascending when up is true. Any
        // other index keeps the previous sort but still reloads from page 1.
        tabBar.setCallback((tab, up) -> {
            switch (tab) {
                case 0:
                    currentSort = Constant.CLASSIFY_SORT_TYPE_SCORE;
                    break;
                case 1:
                    currentSort = Constant.CLASSIFY_SORT_TYPE_SALES;
                    break;
                case 3:
                    if (up) currentSort = Constant.CLASSIFY_SORT_TYPE_PRICE_ASC;
                    else currentSort = Constant.CLASSIFY_SORT_TYPE_PRICE_DESC;
                    break;
            }
            // Any sort change restarts paging, so setSearchData replaces the list instead of
            // appending to it.
            page = 1;
            presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
        });
        CenterLayoutManager manager = new CenterLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        titleAdapter = new ClassifySearchTitleAdapter(classifyList);
        rvClassify.setAdapter(titleAdapter);
        // Scrolls the strip so the category chosen at launch is on screen. It uses the same index
        // that marked that category selected above.
        manager.smoothScrollToPosition(rvClassify, new RecyclerView.State(),
                classifyPosition);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is single: every flag is cleared before the tapped one is set, and the
            // title adapter redraws from those flags.
            for (ClassifyThirdBean bean : classifyList) {
                bean.setSelect(false);
            }
            classifyList.get(position).setSelect(true);
            titleAdapter.setNewData(classifyList);
            titleAdapter.notifyDataSetChanged();
            // currentCid drives every later search, including refresh and load-more, until another
            // category is tapped.
            currentCid = classifyList.get(position).getCid();
            page = 1;
            presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
        });
        productAdapter = new ClassifySearchAdapter(productList);
        rvProduct.setLinearLayout();
        rvProduct.setColorSchemeResources(R.color.color_23A3FF);
        rvProduct.setFooterViewText(R.string.load_more_foot);
        rvProduct.setAdapter(productAdapter);
        rvProduct.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
            }

            @Override
            public void onLoadMore() {
                // currentDataSize is the size of the last non-empty page, and a short page means
                // the server has nothing more. With pagesize 10 and 7 items last time, the pull
                // just ends without a request.
                if (currentDataSize < pagesize) {
                    rvProduct.setPullLoadMoreCompleted();
                } else {
                    page++;
                    presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // The listeners set up in loadViewLayout call presenter, so they depend on it being
        // created here before any of them fires. This first request uses the cid chosen at launch
        // and the initial sales sort.
        presenter = new ClassifySearchPresenter(this);
        presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
    }

    @OnClick({R.id.toolbar_back, R.id.tv_search})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Checks the text with VerifyUtil, whereas the keyboard path trims it first. Passes
            // the text as typed to the general search screen.
            case R.id.tv_search:
                if (VerifyUtil.verifyIsEmpty(etSearch.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_search_input);
                    return;
                }
                SearchActivity.launch(this, etSearch.getText().toString());
                break;
        }
    }

    @Override
    public void setSearchData(ClassifySearchBean bean) {
        // Ends the refresh or load-more indicator first, whatever the result.
        rvProduct.setPullLoadMoreCompleted();
        if (bean != null && bean.getGoods().size() > 0) {
            // Page 1 means a fresh query (refresh, new category or new sort), so old products are
            // dropped before the new page is added.
            if (page == 1) {
                productAdapter.getData().clear();
                productAdapter.notifyDataSetChanged();
            }
            // Recorded for onLoadMore's check of whether another page may exist.
            currentDataSize = bean.getGoods().size();
            productAdapter.addData(bean.getGoods());
            productAdapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty view. An empty later page leaves the list as it
            // is.
            if (page == 1) {
                productAdapter.getData().clear();
                productAdapter.notifyDataSetChanged();
                rvProduct.showEmptyView();
            }
        }
    }

    @Override
    public void onEmpty() {
        // Reached when the presenter sees the no-token return code, and it logs the user out.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        rvProduct.setPullLoadMoreCompleted();
        // A failed load-more gives its page back, so the next pull-up asks for it again.
        if (page > 1) page--;
    }
}
