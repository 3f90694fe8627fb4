/*
 * Shows a two-column category browser: the left list holds first-level categories and the right
 * list holds the selected category's second-level children. processLogic registers the fragment on
 * EventBus and asks a new ClassifyPresenter for data. That data arrives through setClassifyData,
 * which selects the first entry. Tapping a left item, or receiving a GoClassifyEvent with a
 * matching cid, marks that item as selected and swaps the right list to its children. Tapping a
 * right item opens ClassifySearchActivity with that item's children as JSON. titleList and
 * contentList are replaced wholesale, so the adapters are given the new lists through setNewData
 * after each swap.
 */
package com.aldetra.ms.ui.dw.classify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;
import com.aldetra.ms.event.GoClassifyEvent;
import com.aldetra.ms.ui.dw.classify.adapter.ClassifyFirstAdapter;
import com.aldetra.ms.ui.dw.classify.adapter.ClassifySecondAdapter;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;
import com.aldetra.ms.ui.dw.classify.bean.ClassifySecondBean;
import com.aldetra.ms.ui.dw.classify.search.ClassifySearchActivity;
import com.aldetra.ms.ui.dw.home.search.SearchActivity;
import com.aldetra.ms.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类碎片
 */
public class ClassifyFragment extends BaseFragment implements ClassifyContract.View {

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    Unbinder unbinder;
    View rootView;

    /**
     * Left column data; setClassifyData replaces this reference, so the adapter is handed the new
     * list rather than relying on this initial empty one.
     */
    private List<ClassifyFirstBean> titleList = new ArrayList<>();
    /**
     * Children of the currently selected first-level item; the right click handler indexes into
     * it, so it must match what the content adapter shows.
     */
    private List<ClassifySecondBean> contentList = new ArrayList<>();

    private ClassifyFirstAdapter titleAdapter;
    private ClassifySecondAdapter contentAdapter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_classify, null);
        // Binding must come before the RecyclerViews are used below, because the bound fields are
        // null until then.
        unbinder = ButterKnife.bind(this, rootView);
        //左侧adapter
        titleAdapter = new ClassifyFirstAdapter(titleList);
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTitle.setHasFixedSize(true);
        rvTitle.setAdapter(titleAdapter);
        //右侧adapter
        contentAdapter = new ClassifySecondAdapter(contentList);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(contentAdapter);
        //左侧点击事件
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            //重置
            titleAdapter.setNewData(resetSelect(titleAdapter.getData(), position));

            // The position comes from the left adapter, so titleList and that adapter's data must
            // stay in the same order.
            contentList = titleList.get(position).getChildren();
            contentAdapter.setNewData(contentList);
        });

        //右侧点击事件
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            //直接跳转到二级页面
            String children = JsonUtil.changeListToJson(contentList.get(position).getChildren());
            ClassifySearchActivity.launch(getContext(), contentList.get(position).getCid(), children, 0);

        });

        return rootView;
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        // The presenter is not kept; its callback later calls setClassifyData on this fragment.
        new ClassifyPresenter(this).getClassifyData();
    }

    /**
     * 点击地方进行重置
     */
    private List<ClassifyFirstBean> resetSelect(List<ClassifyFirstBean> dataList, int position) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelect(false);
            }
            dataList.get(position).setSelect(true);
        }
        return dataList;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onNetError() {
    }

    @Override
    public void setClassifyData(List<ClassifyFirstBean> classifyData) {
        // A null or empty result is ignored, leaving the current lists on screen.
        if (classifyData != null && classifyData.size() > 0) {
            titleList = classifyData;
            // The first category starts out selected, with its children shown on the right.
            contentList = classifyData.get(0).getChildren();
            titleList.get(0).setSelect(true);
            titleAdapter.setNewData(titleList);
            contentAdapter.setNewData(contentList);
        }
    }

    @OnClick({R.id.rl_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                SearchActivity.launch(getContext(), "");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoClassifyEvent event) {
        if (event == null) {
            return;
        }
        // Looks for the first category whose cid equals the event's. If none matches, the
        // selection and the right list stay as they are.
        for (int i = 0; i < titleList.size(); i++) {
            if (event.getCid() == titleList.get(i).getCid()) {
                //重置
                resetSelect(titleList, i);
                //重置后重新设置选中
                titleList.get(i).setSelect(true);
                // resetSelect changed the flags in place without telling the adapter, so the left
                // list is redrawn here.
                titleAdapter.notifyDataSetChanged();
                //右边切换成二级标题
                contentList = titleList.get(i).getChildren();
                contentAdapter.setNewData(contentList);
                contentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pairs with the registration made in processLogic.
        EventBus.getDefault().unregister(this);
    }
}
