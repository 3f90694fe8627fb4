/*
 * Base activity with the same setup as BaseActivity, minus the status-bar styling. onCreate locks
 * portrait, records TAG, builds a hidden loading dialog and runs loadViewLayout then processLogic
 * through initView. Unlike BaseActivity, initView does not call ImmersionBar, the dialog does not
 * set whether a tap outside cancels it, and resumes are not logged. onDestroy still calls
 * ImmersionBar's destroy.
 */
package com.aldetra.ms.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.aldetra.ms.R;
import com.aldetra.ms.util.currency.ToastUtils;

public abstract class BaseSecondActivity extends AppCompatActivity {

    /**
     * Set from the subclass's simple name in onCreate.
     */
    protected String TAG;

    //上下文对象
    protected Context ctx;

    //加载框
    public Dialog progressDialog;

    //当前展示数据的页数
    public int page=1;

    //每页数据总条数
    public int pagesize=10;

    //当前页面总数据量
    public int currentDataSize=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait before the layout hooks run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //获取当前Activity名字
        TAG = this.getClass().getSimpleName();

        //初始化全局Context
        ctx = this;

        //设置加载框的Message
        setDialog("加载中");

        //加载页面
        initView();
    }

    /**
     * 说明 ：初始化加载框Dialog
     */
    private void setDialog(String msg) {
        // Built and left hidden; callers show and dismiss progressDialog.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_commom);
        // Back can cancel the dialog; touch-outside behaviour is left at the Dialog default.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgText = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msgText.setText(msg);
    }


    /**
     * 说明 :设置Activity的标题名
     */
    public void setActivityTitleName(String title) {
        // Needs toolbar_back and toolbar_title in the current layout; otherwise findViewById
        // returns null and the call throws.
        ImageView back = getDelegate().findViewById(R.id.toolbar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleText = getDelegate().findViewById(R.id.toolbar_title);
        titleText.setText(title);
    }

    /**
     * 说明 :设置Activity的标题名 以及右边的标志
     */
    public void setActivityTitleAll(String title, String tag, View.OnClickListener onClickListener) {
        ImageView back = getDelegate().findViewById(R.id.toolbar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleText = getDelegate().findViewById(R.id.toolbar_title);
        titleText.setText(title);

        // The tag view is made visible and given the caller's click handler.
        TextView tvTag = getDelegate().findViewById(R.id.tv_tag);
        tvTag.setVisibility(View.VISIBLE);
        tvTag.setText(tag);
        tvTag.setOnClickListener(onClickListener);
    }

    /**
     * 初始化页面
     */
    protected void initView() {

        //加载页面
        loadViewLayout();

        //处理逻辑
        processLogic();
    }

    /**
     * 加载布局
     */
    protected abstract void loadViewLayout();

    /**
     * 处理逻辑
     */
    protected abstract void processLogic();

    /**
     * 说明 :显示短Toast
     */
    public void showToast(String content) {
        ToastUtils.showShortToastSafe(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls ImmersionBar's destroy even though this class never initialises it.
        ImmersionBar.with(this).destroy();

    }

}
