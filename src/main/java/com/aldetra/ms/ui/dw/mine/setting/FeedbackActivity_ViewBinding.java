/*
 * Binds et_feedback to etFeedback and forwards debounced taps on tv_submit to OnClick. unbind
 * undoes the field and the listener, and throws if repeated.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131297105;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    // findRequiredView throws at bind time if tv_submit is absent, so the submit button cannot
    // silently go unwired.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view2131297105 = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;

    // Clearing the listener releases its hold on the activity through target.
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
