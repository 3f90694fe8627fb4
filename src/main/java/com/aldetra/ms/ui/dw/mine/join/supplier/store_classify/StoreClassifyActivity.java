/*
 * Shows two three-column grids of store categories and returns the chosen first-level category to
 * whoever listens on EventBus. launch puts the first-level list into the Intent under "list", and
 * loadViewLayout reads it back from that key. Selection is kept as the selected flag on each bean,
 * which PrimaryAdapter changes on tap. Submitting posts the whole first-level list in a
 * StoreClassifyEvent and closes the screen.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.store_classify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.ui.dw.mine.collect.StoreClassifyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreClassifyActivity extends BaseActivity{

    @BindView(R.id.rv_primary)
    RecyclerView rvPrimary;
    @BindView(R.id.rv_secondary)
    RecyclerView rvSecondary;

    private ArrayList<PrimaryBean.ResultBean> primaryList = new ArrayList<>();
    /**
     * This list starts empty and nothing in this class fills it, so the second grid begins with no
     * cells.
     */
    private List<SecondaryBean> secondaryList = new ArrayList<>();

    /**
     * The key "list" must stay the same as the one loadViewLayout reads, or the screen receives
     * null.
     */
    public static void launch(Context context, ArrayList<PrimaryBean.ResultBean> list) {
        Intent intent = new Intent(context, StoreClassifyActivity.class);
        intent.putParcelableArrayListExtra("list",list);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_store_classify);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.store_classify));

        //设置布局管理器，三列的网格布局
        GridLayoutManager managerPrimary = new GridLayoutManager(this,3);
        rvPrimary.setLayoutManager(managerPrimary);
        GridLayoutManager managerSecondary = new GridLayoutManager(this,3);
        rvSecondary.setLayoutManager(managerSecondary);

        //获取数据集合
        primaryList = getIntent().getParcelableArrayListExtra("list");
        // Reading the extra gives null when the activity was not started through launch, and this
        // loop then throws NullPointerException.
        for (PrimaryBean.ResultBean resultBean : primaryList) {
            Log.d(TAG, "loadViewLayout: " + resultBean.getName());
        }
        //设置默认选择
        boolean hasSelect = false;
        // If a selected bean already arrived, it keeps the highlight. For example, with three
        // beans and the second already flagged, nothing changes; with none flagged, index 0 is
        // marked below.
        for (PrimaryBean.ResultBean bean : primaryList) {
            if (bean.isSelect()) {
                hasSelect = true;
                break;
            }
        }
        // The isEmpty check keeps get(0) from throwing when an empty list is passed.
        if (!hasSelect && !primaryList.isEmpty()) {
            primaryList.get(0).setSelect(true);
        }

        //创建适配器，设置数据
        PrimaryAdapter primaryAdapter = new PrimaryAdapter(primaryList);
        SecondaryAdapter secondaryAdapter = new SecondaryAdapter(secondaryList);
        rvPrimary.setAdapter(primaryAdapter);
        rvSecondary.setAdapter(secondaryAdapter);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // The posted beans are the ones the primary grid flags on tap, so listeners can find the
        // chosen category by its selected flag.
        EventBus.getDefault().post(new StoreClassifyEvent(primaryList));
        finish();
    }
}
