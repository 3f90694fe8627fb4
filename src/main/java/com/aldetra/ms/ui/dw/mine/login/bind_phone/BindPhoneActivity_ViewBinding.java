/*
 * Connects BindPhoneActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id, assigns it to the activity's field, and attaches
 * click listeners that forward to onClick. unbind reverses all of it. The one-argument constructor
 * searches the window's decor view, so the layout must already be set.
 */
package com.aldetra.ms.ui.dw.mine.login.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Together with the next field, holds the two clickable views so that unbind can remove their
     * listeners.
     */
    private View view2131297081;

    private View view2131296965;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has a different type; the string names the field
        // in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The send-code view is both a field and a click source, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view2131297081 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, which limits duplicate requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'etConfirm'", EditText.class);
        // The bind button has a click handler but no field.
        view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // unbind may be called only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above catch a repeated call.
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPwd = null;
        target.etConfirm = null;

        view2131297081.setOnClickListener(null);
        view2131297081 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
    }
}
