/*
 * Wires LoginActivity's views for ButterKnife. The constructor looks up the two EditText fields
 * and the four clickable views in the given root, then sends every click to the activity's single
 * OnClick method, which switches on the view id. Each clickable view is kept in a field so that
 * unbind can detach its listener later. unbind clears the activity's fields and listeners and may
 * run only once.
 */
package com.aldetra.ms.ui.dw.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginView;
    private View registerView;
    private View forgetView;
    private View wxView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so it must run after setContentView has set the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequired lookups throw if the id is absent from the layout or the view has another
        // class; the quoted text names the member in that error.
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        loginView = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClick'");
        // DebouncingOnClickListener ignores further clicks on bound views until the current one
        // has been handled, so a double tap does not send two login requests.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        registerView = Utils.findRequiredView(source, R.id.tv_register, "method 'OnClick'");
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        forgetView = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
        forgetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        wxView = Utils.findRequiredView(source, R.id.ll_wx, "method 'OnClick'");
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUser = null;
        target.etPassword = null;

        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        wxView.setOnClickListener(null);
        wxView = null;
    }
}
