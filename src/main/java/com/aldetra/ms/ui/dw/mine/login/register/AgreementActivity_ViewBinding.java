/*
 * Connects AgreementActivity's annotated fields and its toolbar back click to views found under a
 * root view. The constructor looks up each required view and attaches a debounced listener that
 * calls onViewClicked. unbind reverses all of this and can run only once.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Keeps the back button view so that unbind can remove its listener.
   */
  private View view2131296939;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // With no root given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind fails at this point, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wv = null;
    target.progressbar = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
