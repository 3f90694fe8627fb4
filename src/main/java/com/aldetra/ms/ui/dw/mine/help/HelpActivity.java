/*
 * Shows the help topic list. processLogic creates a HelpPresenter, which fetches the list and
 * calls back setHelpList. That method fills the RecyclerView, and a tap on a row opens
 * HelpDetailActivity with that item's id.
 */
package com.aldetra.ms.ui.dw.mine.help;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;

import java.util.List;

public class HelpActivity extends BaseActivity implements HelpContract.View {


    @BindView(R.id.rv_help)
    RecyclerView rvHelp;

    /**
     * Starts the screen from any context and passes no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_help);
        // Binding has to follow setContentView so that rvHelp can be found in the inflated layout.
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.center_help));
    }

    @Override
    protected void processLogic() {
        HelpPresenter helpPresenter = new HelpPresenter(HelpActivity.this);
        helpPresenter.getHelpList();

    }


    @Override
    public void setHelpInfo(HelpInfoBean helpInfoBean) {

    }

    @Override
    public void setHelpList(List<HelpBean> helpList) {

        // A null or empty list leaves the RecyclerView with no adapter, so nothing is shown and no
        // error callback runs.
        if (helpList != null && helpList.size() > 0) {
            HelpAdapter helpAdapter = new HelpAdapter(helpList);
            // position indexes helpList, the same list the adapter holds, so the id belongs to the
            // tapped row.
            helpAdapter.setOnItemClickListener((adapter, view, position) ->

                    HelpDetailActivity.launch(this,helpList.get(position).getId()));
            rvHelp.setLayoutManager(new LinearLayoutManager(this));
            //设置布局大小是否影响的RecyclerView大小
            rvHelp.setHasFixedSize(true);
            rvHelp.setAdapter(helpAdapter);
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }


}
