/*
 * Connects ReportActivity's layout views to its fields and click handler, and undoes this in
 * unbind. The constructor looks up each view by id, sets the four view fields, and sends clicks on
 * img_add and tv_submit to OnClick. The two clickable views are kept here so unbind can remove
 * their listeners, and unbind may run only once per binding.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View imgAddView;

  private View tvSubmitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The window's decor view is the search root, so views are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent; the description
    // string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'OnClick'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    imgAddView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap does not open two popups or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.etStore = Utils.findRequiredViewAsType(source, R.id.et_store, "field 'etStore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAdd = null;
    target.ivStore = null;
    target.tvStore = null;
    target.etStore = null;

    // Listeners are removed so the views no longer hold handlers that reference the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
