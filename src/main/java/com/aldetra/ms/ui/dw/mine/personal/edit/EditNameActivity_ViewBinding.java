/*
 * Wires EditNameActivity's views. The constructor looks up et_name into etName and attaches a
 * debounced click listener on tv_sure that forwards to OnClick. unbind reverses both and may run
 * only once.
 */
package com.aldetra.ms.ui.dw.mine.personal.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View view2131297107;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Views are searched under the window's decor view, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view2131297107 = view;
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
    EditNameActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
