/*
 * Binds views for QualificationActivity in the ButterKnife style. It finds the business and
 * hygiene image views, stores them in the activity's fields and sends their clicks to
 * onViewClicked; unbind reverses this, once.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class QualificationActivity_ViewBinding implements Unbinder {
  private QualificationActivity target;

  private View imgBusinessView;

  private View imgHygieneView;

  @UiThread
  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // The one-argument form binds against the activity's decor view, so the ids are looked up in
    // the whole window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // Each image is both a field and a click target, so it is found once as a plain view and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.img_business, "field 'mImgBusiness' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, naming the field in the message.
    target.mImgBusiness = Utils.castView(view, R.id.img_business, "field 'mImgBusiness'", ImageView.class);
    imgBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hygiene, "field 'mImgHygiene' and method 'onViewClicked'");
    target.mImgHygiene = Utils.castView(view, R.id.img_hygiene, "field 'mImgHygiene'", ImageView.class);
    imgHygieneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBusiness = null;
    target.mImgHygiene = null;

    // Detaching the listeners before dropping the references stops the views from calling back
    // into the released activity.
    imgBusinessView.setOnClickListener(null);
    imgBusinessView = null;
    imgHygieneView.setOnClickListener(null);
    imgHygieneView = null;
  }
}
