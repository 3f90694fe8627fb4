/*
 * Connects EnterCodeActivity's annotated fields and its OnClick handler to views in a layout. The
 * constructor looks up each required view by id, stores the ones the activity declares as fields,
 * and attaches click listeners for submit, resend and modify that all forward to OnClick. unbind
 * clears the fields and detaches the listeners.
 */
package com.aldetra.ms.ui.dw.mine.login.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.tuo.customview.VerificationCodeView;

public class EnterCodeActivity_ViewBinding implements Unbinder {
    private EnterCodeActivity target;

    /**
     * These three fields hold the clickable views so that unbind can remove their listeners.
     */
    private View view2131297105;

    private View view2131297063;

    private View view2131297027;

    @UiThread
    public EnterCodeActivity_ViewBinding(EnterCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterCodeActivity_ViewBinding(final EnterCodeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the string names the field in
        // that error.
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        // The resend view is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'OnClick'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        view2131297063 = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
        // Submit and modify are click-only views with no activity field.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "method 'OnClick'");
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterCodeActivity target = this.target;
        // A second unbind call throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTag = null;
        target.tvResend = null;
        target.codeView = null;

        // Removing the listeners drops their references to the activity.
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
    }
}
