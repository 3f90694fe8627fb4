/*
 * Builds a store's two-pane goods menu from the presenter's category list. The categories are
 * flattened into one goods list in which every row remembers its category index. That index ties
 * together the left column, the sticky headers and the category badges. Cart changes arrive as
 * AddShopCarEvent, are merged into the rows' select info and recounted into badges. A stepper
 * change on a row goes through the presenter, and its reply is posted back onto the bus, so this
 * fragment refreshes from the same event as everything else. The fragment is registered on the bus
 * only between processLogic and onDestroyView.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.event.AddShopCarEvent;
import com.aldetra.ms.ui.dw.home.store.CartBar;
import com.aldetra.ms.ui.dw.home.store.StoreInfoEvent;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.bean.StoreInfoBean;
import com.aldetra.ms.ui.dw.home.store.product.detail.ProductDetailActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods tab of a store: categories on the left, goods under sticky category headers on the right.
 * The menu loads on every StoreInfoEvent, which StoreActivity posts once the shop is known and
 * again after each cart save.
 */
public class ProductFragment extends BaseFragment implements ProductContract.View, AppBarLayout.OnOffsetChangedListener {
    private ListView lvClassify;
    private RecyclerView rvProduct;
    private LinearLayoutManager manager;
    private ProductClassifyAdapter classifyAdapter;
    private ProductAndHeadAdapter productAdapter;
    private StickyRecyclerHeadersDecoration decoration;
    /**
     * Final and only ever cleared and refilled in place, because both adapters were handed this
     * instance at setup.
     */
    private final List<HeadInfo> headInfoList = new ArrayList<>();
    /**
     * Every goods of every category in menu order. A row's index here is its adapter position, and
     * the click, stepper and scroll callbacks all look rows up by that index.
     */
    private final List<ProductBean.ProductDetailBean> dataList = new ArrayList<>();
    private ProductPresenter presenter;
    private StoreInfoBean storeInfo;
    /**
     * The goods the store was opened for; scrolled to once, then 0.
     */
    private int gid;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_product, null);
    }

    @Override
    protected void findViewById(View view) {
        lvClassify = view.findViewById(R.id.lv_classify);
        rvProduct = view.findViewById(R.id.rv_product);
    }

    @Override
    protected void processLogic() {
        presenter = new ProductPresenter(this);

        classifyAdapter = new ProductClassifyAdapter(context, headInfoList);
        lvClassify.setAdapter(classifyAdapter);
        // Jumps to the first goods row of the clicked category and puts it at the top. A category
        // with no goods moves only the selection and leaves the list where it is.
        lvClassify.setOnItemClickListener((parent, view, position, id) -> {
            classifyAdapter.setSelectPosition(position);
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getTitlePosition() == position) {
                    manager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        manager = new LinearLayoutManager(context);
        rvProduct.setLayoutManager(manager);
        productAdapter = new ProductAndHeadAdapter(dataList, headInfoList);
        productAdapter.bindToRecyclerView(rvProduct);
        decoration = new StickyRecyclerHeadersDecoration(productAdapter);
        rvProduct.addItemDecoration(decoration);
        // Sends the row's new count for goods without specs, with useMJ 0. The shop id text is
        // parsed on every change; storeInfo is always set before any menu row exists, because the
        // menu is loaded from it.
        productAdapter.setCallback((position, num) ->
                presenter.addShopCar(Integer.valueOf(storeInfo.getShopInfo().getShopId()), dataList.get(position).getGoodsId(), num, 0));
        productAdapter.setOnItemClickListener((adapter, view, position) ->
                ProductDetailActivity.launch(context, dataList.get(position).getGoodsId(), Integer.valueOf(storeInfo.getShopInfo().getShopId()),
                        storeInfo.getShopInfo().getSendMin(), storeInfo.getShopInfo().getPeisong()));
        // While the user scrolls the goods, the left column follows the category on top.
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = manager.findFirstVisibleItemPosition();
                // Only scrolls the user drives update the column. Programmatic jumps from the
                // column click and the gid scroll do not put the list into a scrolling state, so
                // the selection they set is kept. first is -1 when the list is empty.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && first >= 0) {
                    classifyAdapter.setSelectPosition(dataList.get(first).getTitlePosition());
                }
            }
        });
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreInfoEvent event) {
        if (event != null) {
            // gid is taken only from the first event. Later events reload the menu without jumping
            // back to that goods.
            if (storeInfo == null) {
                gid = event.getGid();
            }
            storeInfo = event.getInfo();
            // Each event reloads the whole menu, so the rows and their select info are rebuilt
            // from the server's reply.
            presenter.getMenuList(storeInfo.getShopInfo().getShopId());
        }
    }

    /**
     * Posted by the spec popup and by getShopCar with the whole cart of the shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent event) {
        if (event != null) {
            // Merges the shop's cart into the rows' select info, then recounts the badges and
            // redraws.
            CartBar.syncSelectInfo(dataList, event.getCartBean());
            showData();
        }
    }

    @Override
    public void setMenuList(List<ProductBean> menuList) {
        // Both lists are emptied first, so a null menu leaves an empty screen rather than stale
        // rows.
        headInfoList.clear();
        dataList.clear();
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                // Header i and the titlePosition i of its goods are added in the same pass, which
                // keeps every titlePosition a valid header index.
                headInfoList.add(new HeadInfo(menuList.get(i).getCategoryName()));
                for (ProductBean.ProductDetailBean goods : menuList.get(i).getGoodsList()) {
                    goods.setTitlePosition(i);
                    dataList.add(goods);
                }
            }
        }
        showData();
        // The loop stops as soon as gid is cleared, so only the first matching row is used.
        // Example: gid 42 found at row 7 under category 2 scrolls to row 7, selects category 2 and
        // sets gid to 0.
        for (int i = 0; i < dataList.size() && gid != 0; i++) {
            if (dataList.get(i).getGoodsId() == gid) {
                manager.scrollToPositionWithOffset(i, 0);
                classifyAdapter.setSelectPosition(dataList.get(i).getTitlePosition());
                gid = 0;
            }
        }
    }

    /**
     * Badge of each category: the number of its goods in the cart.
     */
    private void showData() {
        // Badges are rebuilt from zero on each call, so counts never pile up across calls.
        for (HeadInfo headInfo : headInfoList) {
            headInfo.num = 0;
        }
        for (ProductBean.ProductDetailBean goods : dataList) {
            for (ProductBean.ProductDetailBean.SelectInfo selectInfo : goods.getSelectInfo()) {
                // Example: a goods with two skus in the cart, with counts 1 and 3, adds 4 to its
                // category's badge.
                headInfoList.get(goods.getTitlePosition()).num += selectInfo.getNumber();
            }
        }
        // The decoration caches header views, so it has to be told to redraw them or the sticky
        // headers keep showing old badge numbers.
        decoration.invalidateHeaders();
        classifyAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The store's cart bar refreshes from the AddShopCarEvent posted here.
     */
    @Override
    public void getShopCar(CartBean cartBean, int count, int useMJ) {
        EventBus.getDefault().post(new AddShopCarEvent(cartBean));
    }

    /**
     * Pads the left column by the part of this page the app bar still pushes below the screen, so
     * its last rows stay reachable (the goods list scrolls the app bar away itself).
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (lvClassify != null) {
            // Example: with a 300 px scroll range, a fully expanded bar (offset 0) pads 300 px,
            // and a fully collapsed bar (offset -300) pads 0.
            lvClassify.setPadding(0, 0, 0, appBarLayout.getTotalScrollRange() + verticalOffset);
        }
    }

    @Override
    public void onEmpty() {
        // The presenter calls this when the server rejects the token, so here it means logging the
        // user out.
        LogoutUtil.logout(context);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A category: its name (info) and the number of its goods in the cart (num).
     */
    static class HeadInfo {
        String info;
        int num;

        HeadInfo(String info) {
            this.info = info;
        }
    }
}
