/*
 * Binds CommentActivity's views and clicks. The constructor looks up the four fields by id, keeps
 * the two clickable views, and routes clicks on the photo and submit views to the activity's
 * OnClick. unbind reverses all of it and may be called only once.
 */
package com.aldetra.ms.ui.dw.order.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.widget.RatingStarView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view7f090099;

  private View view7f0904e1;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ratingSend = Utils.findRequiredViewAsType(source, R.id.rating_send, "field 'ratingSend'", RatingStarView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // Required lookups throw if the id is absent from the layout, rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view7f090099 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not fire OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view7f0904e1 = view;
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
    CommentActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingSend = null;
    target.llProduct = null;
    target.etComment = null;
    target.ivPhoto = null;

    // Listeners are detached so the views no longer reference the activity through the anonymous
    // callbacks.
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
  }
}
