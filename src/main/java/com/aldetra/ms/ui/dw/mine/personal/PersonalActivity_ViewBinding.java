/*
 * Binds PersonalActivity's six views from a view tree and attaches debouncing listeners to the
 * head and nickname rows, both calling onClick, which tells them apart by id. The WeChat row is
 * only bound as a field; its listener is set by the activity. unbind clears the fields and
 * listeners and may run only once.
 */
package com.aldetra.ms.ui.dw.mine.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Keeps the head row so unbind can detach its listener.
   */
  private View view2131296788;

  /**
   * Keeps the nickname row for the same reason.
   */
  private View view2131296798;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // type differs.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivWxBack = Utils.findRequiredViewAsType(source, R.id.iv_wx_back, "field 'ivWxBack'", ImageView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view2131296788 = view;
    // Debouncing drops rapid repeat taps, so the photo popup is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Goes to the same onClick method as the head row.
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    view2131296798 = view;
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
    PersonalActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivWxBack = null;
    target.tvWx = null;
    target.rlWx = null;

    // Removes the listeners so the views no longer call back into the activity.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
