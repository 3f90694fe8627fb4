/*
 * Base fragment that inflates its view once and keeps it. On a later onCreateView, such as after
 * returning from the back stack, the cached view is returned and the setup hooks are not run
 * again. The gotoActivity overloads all lead to one method that starts the target activity with
 * optional extras and can finish the host.
 */
package com.aldetra.ms.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View view;
    protected String TAG;

    //当前展示数据的页数
    public int page = 1;

    //每页数据总条数
    public int pagesize = 10;

    //当前页面总数据量
    public int currentDataSize = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        TAG = this.getClass().getSimpleName();
        // On the first pass the order is inflate, bind views, attach listeners, then processLogic.
        // Later passes refresh only context and TAG.
        if (view == null) {
            view = getLayout(inflater);
            findViewById(view);
            setListener();
            processLogic();
        }
        return view;
    }

    public abstract View getLayout(LayoutInflater inflater);

    /**
     * Optional hook with an empty default; the view passed in is the one just inflated.
     */
    protected void findViewById(View view) {

    }

    protected void setListener() {

    }

    /**
     * 处理逻辑
     */
    protected abstract void processLogic();


    /**
     * 跳转不关闭当前activity
     *
     * @param toActivity 目标Class
     */
    public void gotoActivity(final Class<?> toActivity) {
        gotoActivity(toActivity, false, null);
    }

    /**
     * 跳转
     *
     * @param toActivity 目标Class
     * @param finish     是否finish当前activity
     */
    public void gotoActivity(final Class<?> toActivity, boolean finish) {
        gotoActivity(toActivity, finish, null);
    }

    /**
     * 跳转
     *
     * @param toActivity 目标Class
     * @param finish     是否finish当前activity
     * @param bundle     携带的数据
     */
    public void gotoActivity(final Class<?> toActivity, boolean finish, final Bundle bundle) {
        Intent i = new Intent(context, toActivity);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
        // context comes from getActivity, so the cast finishes the hosting activity after the new
        // one is started.
        if (finish)
            ((Activity) context).finish();
    }
}
