package com.aldetra.ms.ui.dw.home.store.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

/**
 * Assigns the two license ImageViews and routes their clicks to onViewClicked.
 */
public class QualificationActivity_ViewBinding implements Unbinder {
  private QualificationActivity target;

  private View imgBusinessView;

  private View imgHygieneView;

  @UiThread
  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.img_business, "field 'mImgBusiness' and method 'onViewClicked'");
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
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBusiness = null;
    target.mImgHygiene = null;

    // Listeners are detached so the views no longer reach the activity after unbind.
    imgBusinessView.setOnClickListener(null);
    imgBusinessView = null;
    imgHygieneView.setOnClickListener(null);
    imgHygieneView = null;
  }
}
