/*
 * Runs the search screen: before any search it shows stored history, hot keywords and hot
 * categories as tappable chips, and after a search it shows goods or shop results in a paged list.
 * Searches start from the keyboard action, the search button, chips, the sort tabs, load more or a
 * launch keyword, and all of them go through searchMethod. The keyboard action, button, sort tabs
 * and refresh set page to 1 first, and load more increments it. searchMethod stores the keyword in
 * per-user local history and asks SearchPresenter for a page. Replies come back through setHotKey,
 * setSearchList, onEmpty or onNetError, which share page and currentDataSize with the paging
 * listener.
 */
package com.aldetra.ms.ui.dw.home.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.util.AccountUtils;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;
import com.aldetra.ms.util.SPUtils;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.EmptyUtils;
import com.aldetra.ms.util.currency.ToastUtils;
import com.aldetra.ms.widget.SearchTabBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.fb_history)
    FlexboxLayout fbHistory;
    @BindView(R.id.fb_hot)
    FlexboxLayout fbHot;
    @BindView(R.id.fb_classify)
    FlexboxLayout fbClassify;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tabBar)
    SearchTabBar tabBar;
    @BindView(R.id.rv_content)
    PullLoadMoreRecyclerView rvContent;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Storage key for the search history, set in initHistoryData: the logged-in user's mobile, or
     * "0" when there is no user, so each account keeps its own list.
     */
    private String key;
    /**
     * 0 searches goods and any other value searches shops, from the next search on.
     */
    private int currentPosition = 0;
    /**
     * The keyword and type of the results shown: a page 1 search sets them, later pages keep them,
     * and setSearchList picks its adapter by searchedPosition.
     */
    private String searchedKey = "";
    private int searchedPosition = 0;
    private HistorySearchBean historySearchBean;
    private SearchPopupView searchPopupView;
    private SearchPresenter presenter;
    /**
     * Replaced wholesale by setHotKey, while classifyList below is appended to.
     */
    private List<String> hotList = new ArrayList<>();
    private List<String> classifyList = new ArrayList<>();
    private ProductAdapter productAdapter;
    private StoreAdapter storeAdapter;
    /**
     * One list backs both adapters: a page 1 reply replaces its contents and later pages append to
     * it.
     */
    private List<SearchBean.Shop> searchList = new ArrayList<>();
    /**
     * Sort order for goods searches, set by the tab bar; shop searches send an empty order
     * instead.
     */
    private String orderType = "";
    /**
     * Initial keyword from the launch intent, or null when none was passed.
     */
    private String keyWord;

    /**
     * Passes the keyword under the "keyWord" extra, which loadViewLayout reads and processLogic
     * searches for when it is not empty.
     */
    public static void launch(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        keyWord = getIntent().getStringExtra("keyWord");
        searchPopupView = new SearchPopupView(Objects.requireNonNull(this));
        // The popup returns the chosen title and type; the label updates at once, but results only
        // switch type at the next page 1 search.
        searchPopupView.setOnPopupViewListener((title, position) -> {
            currentPosition = position;
            tvLabel.setText(title);
        });
        initHistoryData();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the action, so a blank box only shows a toast and keeps
                // the keyboard open.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtils.showShortToast(R.string.keyword_is_not_empty);
                    return true;
                }
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // A new query starts at page 1 so searchMethod reads the box and replaces the
                // result list instead of appending.
                page = 1;
                searchMethod();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box has text.
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        // Position picks the sort: 0 clears orderType, 1 is sales, 2 is score, 3 is price, where
        // up chooses ascending, so tapping price with up true sends SEARCH_ORDER_TYPE_PRICE_ASC.
        // Other positions keep the previous order. Every tab change reruns the search from page 1.
        tabBar.setCallback((position, up) -> {
            switch (position) {
                case 0:
                    orderType = "";
                    break;
                case 1:
                    orderType = Constant.SEARCH_ORDER_TYPE_SALES;
                    break;
                case 2:
                    orderType = Constant.SEARCH_ORDER_TYPE_SCORE;
                    break;
                case 3:
                    // price_asc 升序 price_desc 降序
                    if (up) {
                        orderType = Constant.SEARCH_ORDER_TYPE_PRICE_ASC;
                    } else {
                        orderType = Constant.SEARCH_ORDER_TYPE_PRICE_DESC;
                    }
                    break;
            }
            page = 1;
            searchMethod();
        });
        // Both adapters wrap the same searchList; setSearchList picks which one is attached.
        productAdapter = new ProductAdapter(searchList);
        storeAdapter = new StoreAdapter(searchList);
        rvContent.setLinearLayout();
        rvContent.setColorSchemeResources(R.color.color_23A3FF);
        // Pull-to-refresh is off, so paging is driven by load more; onRefresh still restarts at
        // page 1 if a refresh fires.
        rvContent.setPullRefreshEnable(false);
        rvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                searchMethod();
            }

            @Override
            public void onLoadMore() {
                // A short page means there is nothing more to fetch: if pagesize is 10 and the
                // last reply held 7 rows, loading stops instead of requesting the next page.
                if (currentDataSize < pagesize) {
                    rvContent.setPullLoadMoreCompleted();
                } else {
                    page++;
                    searchMethod();
                }
            }
        });
        // Goods adapter by default, matching the initial type 0.
        rvContent.setAdapter(productAdapter);
    }

    @Override
    protected void processLogic() {
        // searchMethod calls presenter, which is assigned only here, so no search may run before
        // this point.
        presenter = new SearchPresenter(this);
        presenter.getHotKey();
        // A launch keyword is put in the box and searched right away.
        if (!TextUtils.isEmpty(keyWord)) {
            etSearch.setText(keyWord);
            searchMethod();
        }
    }

    @OnClick({R.id.toolbar_back, R.id.iv_delete, R.id.rl_label, R.id.tv_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_delete:
                // Removes the history chips and deletes this user's stored history under key.
                fbHistory.removeAllViews();
                SPUtils.remove(key);
                break;
            case R.id.rl_label:
                // Shows the type chooser anchored to the search bar; the listener set in
                // loadViewLayout receives the choice.
                new XPopup.Builder(this).offsetX(44).popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                        .atView(rlSearch).hasShadowBg(false).asCustom(searchPopupView).show();
                break;
            case R.id.tv_search:
                // 隐藏软键盘
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard using the tapped button's window token.
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                page = 1;
                searchMethod();
                break;
        }
    }

    /**
     * Searches with the trimmed text (a later page with the shown results' keyword and type). It
     * hides the recommendations, records the keyword in history, then requests goods or shops.
     * Empty text only shows a toast. The request itself sends the untrimmed text.
     */
    private void searchMethod() {
        String text = page == 1 ? etSearch.getText().toString() : searchedKey;
        String keyWord = text.trim();
        if (EmptyUtils.isNotEmpty(keyWord)) {
            llRecommend.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            SearchHistory searchBean = new SearchHistory();
            if (AccountUtils.getUser(this) != null) {
                String nickname = Objects.requireNonNull(AccountUtils.getUser(this)).getNickname() + "";
                if (EmptyUtils.isNotEmpty(nickname)) {
                    searchBean.setAccount(nickname);
                } else {
                    searchBean.setAccount("0");
                }
            } else {
                searchBean.setAccount("0");
            }
            searchBean.setContent(keyWord);
            // 读取本地搜索历史，已存在的关键字移到最前
            historySearchBean = (HistorySearchBean) SPUtils.getObject(this, key);
            boolean same = false;
            if (historySearchBean != null && historySearchBean.getList() != null) {
                for (String item : historySearchBean.getList()) {
                    // Only an exact match counts, and the loop breaks right after moving the item,
                    // so it never keeps iterating over the changed list.
                    if (item.equals(keyWord)) {
                        historySearchBean.getList().remove(item);
                        historySearchBean.getList().add(0, item);
                        same = true;
                        break;
                    }
                }
            }
            // A new keyword is appended at the end, while a repeated one moves to the front; when
            // no history or list is stored, a fresh one-item list is created.
            if (!same) {
                if (historySearchBean != null && historySearchBean.getList() != null) {
                    historySearchBean.getList().add(keyWord);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyWord);
                    historySearchBean = new HistorySearchBean(list);
                }
            }
            // History is saved before the request is sent, so it is updated even if the search
            // then fails.
            SPUtils.putObject(this, key, historySearchBean);

            if (!VerifyUtil.verifyIsEmpty(text)) {
                // Only page 1 fixes the keyword and type. For example, after loading page 1 of
                // goods, switching the popup to shops still lets load more fetch goods until the
                // next page 1 search.
                if (page == 1) {
                    searchedKey = text;
                    searchedPosition = currentPosition;
                }
                // The sort tab bar only appears for goods results.
                if (searchedPosition == 0) {
                    tabBar.setVisibility(View.VISIBLE);
                    presenter.search(text, Constant.SEARCH_OBJECT_TYPE_GOODS, LocationUtil.getLat(this)
                            , LocationUtil.getLng(this), page, pagesize, orderType);
                } else {
                    tabBar.setVisibility(View.GONE);
                    presenter.search(text, Constant.SEARCH_OBJECT_TYPE_SHOP, LocationUtil.getLat(this)
                            , LocationUtil.getLng(this), page, pagesize, "");
                }
            } else {
                ToastUtils.showShortToast(R.string.please_input_keyword);
            }
        } else {
            ToastUtils.showShortToast(getString(R.string.please_search_input));
        }
    }

    /**
     * Picks the history key, then draws one chip per stored keyword in stored order; tapping a
     * chip fills the box and searches. Chips are built only here, so keywords searched on this
     * screen appear only the next time it opens.
     */
    private void initHistoryData() {
        if (MyApplication.userBean != null) {
            key = MyApplication.userBean.getMobile();
        } else {
            key = "0";
        }
        historySearchBean = (HistorySearchBean) SPUtils.getObject(this, key);
        if (historySearchBean != null) {
            List<String> bean = historySearchBean.getList();
            for (String s : bean) {
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_shape, fbHistory, false);
                view.setText(s);
                view.setOnClickListener(v -> {
                    etSearch.setText(view.getText().toString());
                    searchMethod();
                });
                fbHistory.addView(view);
            }
        }
    }

    /**
     * One chip per hot keyword, each filling the box and searching when tapped.
     */
    private void initHotData() {
        for (int i = 0; i < hotList.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_shape, fbHot, false);
            view.setText(hotList.get(i));
            view.setOnClickListener(v -> {
                etSearch.setText(view.getText().toString());
                searchMethod();
            });
            fbHot.addView(view);
        }
    }

    /**
     * Same as the hot chips but for category names, using the circle chip layout.
     */
    private void initClassifyData() {
        for (int i = 0; i < classifyList.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_circle, fbClassify, false);
            view.setText(classifyList.get(i));
            view.setOnClickListener(v -> {
                etSearch.setText(view.getText().toString());
                searchMethod();
            });
            fbClassify.addView(view);
        }
    }

    /**
     * Called by the presenter on success. The keyword list is replaced, each category contributes
     * its name, and then both chip rows are drawn.
     */
    @Override
    public void setHotKey(SearchHotKeyBean bean) {
        hotList = bean.getHotKeyList();
        for (SearchHotKeyBean.HotCate item : bean.getHotCateList()) {
            classifyList.add(item.getName());
        }
        initHotData();
        initClassifyData();
    }

    /**
     * Ends the loading indicator first in every case. A non-empty reply replaces the rows on page
     * 1 and appends on later pages, and currentDataSize keeps the reply size for onLoadMore. The
     * adapter is chosen by searchedPosition and attached again each time. An empty page 1 clears
     * both adapters and shows the empty view. An empty later page keeps the rows but sets
     * currentDataSize to 0, so load more stops.
     */
    @Override
    public void setSearchList(List<SearchBean.Shop> list) {
        rvContent.setPullLoadMoreCompleted();
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            if (page == 1) {
                searchList.clear();
                productAdapter.getData().clear();
                storeAdapter.getData().clear();
            }
            currentDataSize = list.size();
            searchList.addAll(list);
            if (searchedPosition == 0) {
                productAdapter.setNewData(searchList);
                rvContent.setAdapter(productAdapter);
            } else {
                storeAdapter.setNewData(searchList);
                rvContent.setAdapter(storeAdapter);
            }
        } else {
            currentDataSize = 0;
            if (page == 1) {
                searchList.clear();
                productAdapter.getData().clear();
                storeAdapter.getData().clear();
                storeAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter calls this when a search reply carries CALLBACK_NOT_TOKEN, and the user is
     * logged out.
     */
    @Override
    public void onEmpty() {
        LogoutUtil.logout(this);
    }

    /**
     * Undoes the page++ from onLoadMore: if loading page 3 fails, page returns to 2 and the next
     * load more asks for page 3 again. Page 1 stays at 1.
     */
    @Override
    public void onNetError() {
        rvContent.setPullLoadMoreCompleted();
        if (page > 1) page--;
    }
}
