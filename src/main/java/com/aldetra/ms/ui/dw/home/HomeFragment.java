/*
 * Drives a home screen that shows a banner, a category grid, activity tiles, a horizontal brand
 * strip and a paged list of nearby shops, all inside one RecyclerView whose header holds
 * everything but the shop rows. HomePresenter fetches the data, and the View callbacks
 * (setHomeData, setBrandList, setNearShopList, setClassifyData and the rest) fill each part and
 * end the pull-to-refresh or load-more animation. The inherited page, pagesize and currentDataSize
 * fields plus cid, sortType, lat and lng form the shared query state; the sort tags, the category
 * popup, the scroll listeners and EventBus events all change it and then call getShopList again.
 * EventBus registration in getLayout is paired with unregistration in onDestroy.
 */
package com.aldetra.ms.ui.dw.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.base.MyCaptureActivity;
import com.aldetra.ms.event.GoClassifyEvent;
import com.aldetra.ms.event.LoginSuccessEvent;
import com.aldetra.ms.event.RefreshHomeDataEvent;
import com.aldetra.ms.event.StoreCloseEvent;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;
import com.aldetra.ms.ui.dw.home.adapter.ActivityAdapter;
import com.aldetra.ms.ui.dw.home.adapter.BrandAdapter;
import com.aldetra.ms.ui.dw.home.adapter.ClassifyAdapter;
import com.aldetra.ms.ui.dw.home.adapter.HomeAdapter;
import com.aldetra.ms.ui.dw.home.bean.BrandMultiItemBean;
import com.aldetra.ms.ui.dw.home.bean.HomeBean;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;
import com.aldetra.ms.ui.dw.home.bean.QrBean;
import com.aldetra.ms.ui.dw.home.location.HomeLocationActivity;
import com.aldetra.ms.ui.dw.home.message.MessageActivity;
import com.aldetra.ms.ui.dw.home.message.RefreshMessageEvent;
import com.aldetra.ms.ui.dw.home.search.SearchActivity;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.home.version.VersionBean;
import com.aldetra.ms.ui.dw.home.version.VersionPopup;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.util.Constants;
import com.aldetra.ms.util.GolbeParam;
import com.aldetra.ms.util.LocationUtil;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.XImage;
import com.aldetra.ms.widget.CustomPartShadowPopupView;
import com.aldetra.ms.widget.PublishInfoPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Delay passed to finishRefresh and finishLoadMore so the refresh header and footer close
     * shortly after data or an error arrives.
     */
    private static final int REFRESH_DELAY_TIME = 500;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_circle)
    View iv_circle;
    /**
     * Holds storeList as its data, so clearing storeList or calling addData changes the same rows
     * that the click listener and the StoreCloseEvent handler index into.
     */
    private HomeAdapter adapter;
    View rootView;
    private ConvenientBanner<HomeBean.Banner> banner;
    private RecyclerView gridView;
    private RecyclerView rvActivity;
    private RecyclerView brandView;
    private HomePresenter presenter;
    /**
     * Starting coordinates, used until setLocation replaces them with values read through
     * LocationUtil.
     */
    private double lat = 24.517197;
    private double lng = 118.156564;
    private TextView tvComprehensiveTag, tvDistanceTag, tvSaleTag, tvClassifyTag;
    private LinearLayout llTagBar, llBrand;
    private BasePopupView popupView;
    private BasePopupView storePopupView;
    /**
     * Category filter passed to every near-shop and brand query; the three sort tags reset it to 0
     * and the category popup sets it from the chosen entry.
     */
    private int cid = 0;
    Unbinder unbinder;
    private List<HomeStoreBean.Store> storeList = new ArrayList<>();
    private List<ClassifyFirstBean> storeClassifyList = new ArrayList<>();
    private StoreClassifyPopup storeClassifyPopup;
    /**
     * True after a sort tag is tapped, so the next opening of the category popup resets it to its
     * default selection once before showing.
     */
    private boolean isNewShow = true;
    /**
     * Remembered so that load-more and refreshData repeat the last chosen sort instead of falling
     * back to none.
     */
    private String sortType = "";

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Binding and EventBus registration happen here, so every View callback and event handler
        // below relies on getLayout having run first.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(storeList, getActivity());
        adapter.bindToRecyclerView(recyclerView);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // position counts shop rows only, so it indexes storeList directly even though the header
        // sits above them.
        adapter.setOnItemClickListener((adapter, view, position) ->
                StoreActivity.launch(context, 0, storeList.get(position).getId()));
        return rootView;
    }

    @Override
    protected void processLogic() {
        // The refresh view and the header views must exist before the presenter starts, because
        // its callbacks write straight into banner, gridView, brandView and smartRefresh. No shop
        // list is requested here; the near-shop and brand lists are first loaded by a location
        // result, login, refresh event or pull-to-refresh.
        initRefreshView();
        addHeadView();
        presenter = new HomePresenter(this);
        presenter.getHomeData(lat, lng);
        presenter.getPublishInfo();
        presenter.getClassifyData();
        presenter.getVersionInfo();
        presenter.getMessageList();
    }

    /**
     * Starts a new first-page query with the given sort. currentDataSize is reset to pagesize so
     * the next pull-up is not refused because of an earlier short page: after a page that returned
     * 3 of 10 rows, a new sort would otherwise stop at 3 < 10 and report no more data.
     */
    private void sendShopListPresenter(String sortType) {
        page = 1;
        currentDataSize = pagesize;
        this.sortType = sortType;
        presenter.getShopList(cid, lat, lng, page, pagesize, sortType,Constant.DATA_TYPE_NEAR_SHOP);
    }

    private void addHeadView() {
        View headView = View.inflate(getActivity(), R.layout.item_home_head, null);
        banner = headView.findViewById(R.id.banner);
        gridView = headView.findViewById(R.id.gridView);
        brandView = headView.findViewById(R.id.brandView);
        tvComprehensiveTag = headView.findViewById(R.id.tv_comprehensive_tag);
        tvDistanceTag = headView.findViewById(R.id.tv_distance_tag);
        tvSaleTag = headView.findViewById(R.id.tv_sale_tag);
        tvClassifyTag = headView.findViewById(R.id.tv_classify_tag);
        llTagBar = headView.findViewById(R.id.ll_tag_bar);
        llBrand = headView.findViewById(R.id.ll_brand);
        rvActivity = headView.findViewById(R.id.rv_activity);

        // The sort popup maps each selection to a tag label and a sort constant; a selection that
        // matches none of the five leaves the label and list unchanged.
        CustomPartShadowPopupView partShadowPopup = new CustomPartShadowPopupView(Objects.requireNonNull(getActivity()));
        partShadowPopup.setListener(selectType -> {
            if (selectType.equals(GolbeParam.Home_select_type_all)) {
                tvComprehensiveTag.setText(getString(R.string.comprehensive_sort));
                sendShopListPresenter(Constant.HOME_SORT_TYPE_COMPREHENSIVE);
            } else if (selectType.equals(GolbeParam.Home_select_type_praise)) {
                tvComprehensiveTag.setText(getString(R.string.good_comment_first));
                sendShopListPresenter(Constant.HOME_SORT_TYPE_COMMENT);
            } else if (selectType.equals(GolbeParam.Home_select_type_sendprice)) {
                tvComprehensiveTag.setText(getString(R.string.send_price_low));
                sendShopListPresenter(Constant.HOME_SORT_TYPE_MIN);
            } else if (selectType.equals(GolbeParam.Home_select_type_focus)) {
                tvComprehensiveTag.setText(getString(R.string.most_follow));
                sendShopListPresenter(Constant.HOME_SORT_TYPE_FOCUS);
            } else if (selectType.equals(GolbeParam.Home_select_type_delivery)) {
                tvComprehensiveTag.setText(getString(R.string.lowest_shipping_fee));
                sendShopListPresenter(Constant.HOME_SORT_TYPE_DELIVERY);
            }
        });
        // Anchored to the tag bar so the popup drops down just below it.
        popupView = new XPopup.Builder(getContext())
                .atView(llTagBar)
                .asCustom(partShadowPopup);
        // Each of the three sort tags highlights itself, greys the other three, clears the
        // category filter and marks the category popup for a reset; this tag opens the sort popup
        // instead of loading right away.
        tvComprehensiveTag.setOnClickListener(v -> {
            tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvDistanceTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvSaleTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvClassifyTag.setTextColor(getResources().getColor(R.color.color_222222));
            isNewShow = true;
            cid = 0;
            popupView.show();
        });
        tvDistanceTag.setOnClickListener(v -> {
            tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvDistanceTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvSaleTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvClassifyTag.setTextColor(getResources().getColor(R.color.color_222222));
            isNewShow = true;
            cid = 0;
            sendShopListPresenter(Constant.HOME_SORT_TYPE_DISTANCE);
        });
        tvSaleTag.setOnClickListener(v -> {
            tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvDistanceTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvSaleTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvClassifyTag.setTextColor(getResources().getColor(R.color.color_222222));
            isNewShow = true;
            cid = 0;
            sendShopListPresenter(Constant.HOME_SORT_TYPE_SALES);
        });
        // Does nothing until setClassifyData has filled storeClassifyList, which is also the only
        // place storeClassifyPopup and storePopupView get built.
        tvClassifyTag.setOnClickListener(v -> {
            if (storeClassifyList.size() > 0) {
                if (isNewShow) {
                    isNewShow = false;
                    storeClassifyPopup.setDefaultSelect();
                }
                storePopupView.show();
            }
        });
        // The whole header becomes the adapter's header view, so the shop rows follow it in the
        // same scroll.
        adapter.addHeaderView(headView);
    }

    @OnClick({R.id.ll_search, R.id.iv_message, R.id.tv_location, R.id.iv_scan})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.launch(getContext(), "");
                break;
            case R.id.iv_message:
                MessageActivity.launch(getContext());
                break;
            case R.id.tv_location:
                HomeLocationActivity.launch(getContext());
                break;
            case R.id.iv_scan:
                // Launches the scanner through the fragment, so the result comes back to this
                // fragment's onActivityResult rather than only to the activity.
                IntentIntegrator.forSupportFragment(this)
                        .setCaptureActivity(MyCaptureActivity.class)
                        .initiateScan();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for requests that did not come from the scanner, and
        // those go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Log.d(TAG, "onActivityResult: cancel");
            } else {
                Log.d(TAG, "onActivityResult: Scanned " + result.getContents());
                // A code that is not a shop's JSON (a web link, text, an empty code) opens nothing.
                QrBean bean = null;
                try {
                    bean = new Gson().fromJson(result.getContents(), QrBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // The shop JSON opens the matching store page from its shop_id.
                if (bean != null) StoreActivity.launch(context,0,bean.getShop_id());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNetError() {
        // Ends the pull that failed; a failed load-more gives its page back to the next pull-up.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }
        if (page > 1) page--;
    }

    @Override
    public void setHomeData(HomeBean bean) {
        // Each section below is refreshed only when its list is non-empty; an empty or null list
        // leaves whatever the section showed before.
        if (bean == null) return;
        if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
            // Banner auto-turns every 3000 and shows centered page dots drawn from the two
            // indicator drawables.
            banner.setPointViewVisible(true)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.bg_indicator_normal, R.drawable.bg_indicator_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            banner.setPages(BannerHolderView::new, bean.getBannerList());
        }

        if (bean.getCateList() != null && bean.getCateList().size() > 0) {
            // Five columns and at most ten items give at most two rows: with 14 categories only
            // the first 10 are shown.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
            gridView.setHasFixedSize(true);
            gridView.setLayoutManager(manager);
            List<HomeBean.Cate> list = new ArrayList<>();
            if (bean.getCateList() != null) {
                if (bean.getCateList().size() <= 10) {
                    list = bean.getCateList();
                } else {
                    for (int i = 0; i < 10; i++) {
                        list.add(bean.getCateList().get(i));
                    }
                }
            }
            ClassifyAdapter adapter = new ClassifyAdapter(list);
            gridView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Positions in the truncated grid match the first ten entries of the full list, so
                // indexing getCateList() by position finds the tapped item. A "shop" item with a
                // value opens that store, and the value must parse as an int; any other item posts
                // its id in a GoClassifyEvent and brings MainActivity up with index 1.
                if ("shop".equals(bean.getCateList().get(position).getType()) && !TextUtils.isEmpty(bean.getCateList().get(position).getValue())) {
                    StoreActivity.launch(getActivity(), 0, Integer.valueOf(bean.getCateList().get(position).getValue()));
                }else {
                    EventBus.getDefault().post(new GoClassifyEvent(bean.getCateList().get(position).getId()));
                    Intent intent = new Intent(getActivity(),MainActivity.class);
                    intent.putExtra("index",1);
                    startActivity(intent);
                }

            });
        }

        if (bean.getActList() != null && bean.getActList().size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            ActivityAdapter adapter = new ActivityAdapter(bean.getActList());
            rvActivity.setLayoutManager(manager);
            rvActivity.setAdapter(adapter);
        }
    }

    @Override
    public void setBrandList(HomeStoreBean bean) {
        // Brand results end a refresh as well, since refreshData requests them alongside the
        // near-shop list.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandView.setLayoutManager(manager);
        List<BrandMultiItemBean> list = new ArrayList<>();
        // Each store becomes a standard item and one footer item is appended after them; with no
        // stores the whole brand section is hidden.
        if (bean != null && bean.getStoreList().size() > 0) {
            llBrand.setVisibility(View.VISIBLE);
            for (HomeStoreBean.Store store : bean.getStoreList()) {
                BrandMultiItemBean item = new BrandMultiItemBean(BrandMultiItemBean.VIEW_TYPE_STANDARD);
                item.setStore(store);
                list.add(item);
            }
            list.add(new BrandMultiItemBean(BrandMultiItemBean.VIEW_TYPE_FOOTER));
        } else {
            llBrand.setVisibility(View.GONE);
        }
        BrandAdapter adapter = new BrandAdapter(list);
        brandView.setAdapter(adapter);
    }

    @Override
    public void setNearShopList(HomeStoreBean bean) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }

        // A first-page result replaces the list; later pages append to it.
        if (page == 1) {
            storeList.clear();
            adapter.setNewData(storeList);
        }
        if (bean != null && bean.getStoreList().size() > 0) {
            // Recorded so the load-more listener can tell a full page from a short last page.
            currentDataSize = bean.getStoreList().size();
            adapter.addData(bean.getStoreList());
            adapter.notifyDataSetChanged();
        }else{
            // An empty page, including an empty first page, ends paging; setNoMoreData(false) in
            // refreshData and the location handler turns it back on.
            if (null!=smartRefresh){
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setVersionInfo(VersionBean bean) {
        if (bean != null) {
            if (bean.getVersionInfo() != null) {
                try {
                    if (getActivity() == null) return;
                    PackageManager manager = getActivity().getPackageManager();
                    // Compares the installed versionName with the server's appVersion as plain
                    // strings, so any difference, not only a newer server version, shows the
                    // popup.
                    String version = manager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
                    if (!version.equals(bean.getVersionInfo().getAppVersion())) {
                        VersionPopup popup = new VersionPopup(context);
                        // The popup's button opens the version's url with ACTION_VIEW.
                        popup.setCallback(() -> {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getVersionInfo().getUrl()));
                            startActivity(browserIntent);
                        });
                        // isForce 0 gives a popup that touch-outside and back can close; any other
                        // value turns both off.
                        if (bean.getVersionInfo().getIsForce() == 0) {
                            popup.setContent(bean.getVersionInfo().getContent(), false);
                            new XPopup.Builder(context).asCustom(popup).show();
                        } else {
                            popup.setContent(bean.getVersionInfo().getContent(), true);
                            new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
                        }

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setClassifyData(List<ClassifyFirstBean> list) {
        // Category data also ends a refresh, since refreshData requests it too.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }
        // Cleared on every call; a null or empty result leaves it empty, which disables the
        // category tag's click, but leaves the tag's visibility as it was.
        storeClassifyList.clear();
        if (list != null && list.size() > 0) {
            // A synthetic first entry is added ahead of the server categories; only its name is
            // set here.
            ClassifyFirstBean bean = new ClassifyFirstBean();
            bean.setName("全部分类");
            storeClassifyList.add(bean);
            storeClassifyList.addAll(list);

            if (storeClassifyList.size() > 0 && getContext() != null) {
                tvClassifyTag.setVisibility(View.VISIBLE);
                storeClassifyPopup = new StoreClassifyPopup(getContext(), storeClassifyList);
                // Choosing a category highlights the category tag, applies that entry's cid,
                // reloads page one with the comprehensive sort and closes the popup.
                storeClassifyPopup.setCallback(bean1 -> {
                    tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_222222));
                    tvDistanceTag.setTextColor(getResources().getColor(R.color.color_222222));
                    tvSaleTag.setTextColor(getResources().getColor(R.color.color_222222));
                    tvClassifyTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
                    cid = bean1.getCid();
                    sendShopListPresenter(Constant.HOME_SORT_TYPE_COMPREHENSIVE);
                    storePopupView.dismiss();
                });

                storePopupView = new XPopup.Builder(getContext())
                        .atView(llTagBar)
                        .asCustom(storeClassifyPopup);
            } else {
                tvClassifyTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPublishInfo(PublishInfoBean.ResultBean bean) {
        if (bean == null || getContext() == null) return;
        // The popup is built from the file string, and the "url" case opens that same file string
        // as the link.
        PublishInfoPopup popup = new PublishInfoPopup(getContext(), bean.getFile());
        popup.setCallback(() -> {
            if ("url".equals(bean.getObject())) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bean.getFile()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if ("goods".equals(bean.getObject())) {
                // For "goods" and "shop" the object_value must parse as an int, and both open
                // StoreActivity with it.
                StoreActivity.launch(getContext(), 0, Integer.valueOf(bean.getObject_value()));
            } else if ("shop".equals(bean.getObject())) {
                StoreActivity.launch(getContext(), 0, Integer.valueOf(bean.getObject_value()));
            }
        });
        new XPopup.Builder(getContext()).asCustom(popup).show();
    }

    @Override
    public void setUnreadCount(int count) {
        // The unread dot is shown only for a positive count; zero or a negative count hides it.
        if (count > 0) {
            iv_circle.setVisibility(View.VISIBLE);
        } else {
            iv_circle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmpty() {
        // The presenter's empty callback logs the user out through LogoutUtil.
        LogoutUtil.logout(getActivity());
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // A page shorter than pagesize means the server has nothing more, so pull-up stops;
        // otherwise the next page is requested with the current filter and sort, and onNetError
        // gives the page back if that request fails.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (currentDataSize < pagesize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                presenter.getShopList(cid, lat, lng, page, pagesize, sortType,Constant.DATA_TYPE_NEAR_SHOP);
            }
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> refreshData());
    }

    private void setLocation(String lat, String lng, String address) {
        // Both strings must parse as numbers, since Double.valueOf throws NumberFormatException
        // otherwise.
        this.lat = Double.valueOf(lat);
        this.lng = Double.valueOf(lng);
        tvLocation.setText(address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST event) {
        // Only ON_RESULT is handled; any other value of the enum is ignored.
        switch (event) {
            case ON_RESULT:
                setLocation(LocationUtil.getLat(context), LocationUtil.getLng(context),
                        LocationUtil.getShortAddress(context));
                page = 1;

                if (null!=smartRefresh){
                    smartRefresh.setNoMoreData(false);
                }

                // A location change reloads the brand strip (page 1, size 10) and the near-shop
                // list with no sort type, keeping cid but leaving the sortType field and the home
                // data as they were.
                presenter.getShopList(cid, lat, lng, 1, 10, "",Constant.DATA_TYPE_BRAND);
                presenter.getShopList(cid, lat, lng, page, pagesize, "",Constant.DATA_TYPE_NEAR_SHOP);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreCloseEvent event) {
        if (event == null) return;
        // Stops at the first store whose id matches and updates its count; if no row matches,
        // nothing changes.
        for (int i = 0; i < storeList.size(); i++) {
            if (event.getShopId() == storeList.get(i).getId()) {
                storeList.get(i).setSelectCount(event.getNumber());
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }

    /**
     * Login and the refresh event both reread the stored location before reloading, so the new
     * queries use the latest coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            setLocation(LocationUtil.getLat(context), LocationUtil.getLng(context),
                    LocationUtil.getShortAddress(context));
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHomeDataEvent event) {
        if (event != null) {
            setLocation(LocationUtil.getLat(context), LocationUtil.getLng(context),
                    LocationUtil.getShortAddress(context));
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMessageEvent event) {
        // Only the unread count is refetched; shop data is left alone.
        presenter.getMessageList();
    }

    private void refreshData() {
        // refreshData differs from sendShopListPresenter in keeping the current sortType and also
        // reloading the brand strip, home sections and categories. It leaves currentDataSize
        // alone, but a full first page sets it again in setNearShopList.
        page = 1;

        if (null!=smartRefresh){
            smartRefresh.setNoMoreData(false);
        }

        presenter.getShopList(cid, lat, lng, page, pagesize, sortType,Constant.DATA_TYPE_NEAR_SHOP);
        presenter.getShopList(cid, lat, lng, 1, 10, "",Constant.DATA_TYPE_BRAND);
        presenter.getHomeData(lat, lng);
        presenter.getClassifyData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here pair with getLayout; the popup views are dropped so
        // they no longer hold the anchored tag bar.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        popupView = null;
        storePopupView = null;
    }

    /**
     * Each banner page gets its own holder from BannerHolderView::new, so the imageView field
     * belongs to that one page.
     */
    private class BannerHolderView implements Holder<HomeBean.Banner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBean.Banner data) {
            // The click listener is set again on every update, so it always acts on the banner
            // item bound last.
            XImage.loadImage(getContext(), imageView, data.getFile());
            imageView.setOnClickListener(v -> {
                // A banner needs both a type and a value to do anything on tap.
                if (TextUtils.isEmpty(data.getObject()) || TextUtils.isEmpty(data.getObject_value())) {
                    return;
                }
                switch (data.getObject()) {
                    case "goods":
                    case "shop":
                        // "goods" and "shop" both open StoreActivity, and the value must parse as
                        // an int.
                        StoreActivity.launch(getActivity(), 0, Integer.valueOf(data.getObject_value()));
                        break;
                    case "url":
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(data.getObject_value());
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                    case "page"://应用内跳转
                        // For "page" the value is a fully qualified activity class name; a name
                        // that is not found only prints the stack trace and opens nothing.
                        String targetClass = data.getObject_value();
                        try {
                            Class<?> activityClass = Class.forName(targetClass);
                            Intent intent1 = new Intent();
                            intent1.setClass(Objects.requireNonNull(getActivity()), activityClass);
                            startActivity(intent1);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            });
        }
    }
}
