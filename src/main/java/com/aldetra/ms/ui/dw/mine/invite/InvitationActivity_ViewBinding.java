/*
 * Wires InvitationActivity to its layout through ButterKnife. The constructor looks up the
 * required views in the source view, fills the four TextView fields, and attaches debounced click
 * listeners to five views, all forwarding to onViewClicked. The listener views are kept in fields
 * so that unbind can detach them and null everything out. unbind may run once; a second call
 * throws.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View tvRuleView;
  private View llRegisterView;
  private View llReceivingView;
  private View llRewardView;
  private View tvInvitationView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Without an explicit source, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing from the layout or the view
    // has the wrong type.
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvReceiving = Utils.findRequiredViewAsType(source, R.id.tv_receiving, "field 'mTvReceiving'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    // tv_rule is both a bound field and a click target, so it is found once and then cast, instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_* and tv_invitation views have no fields on the activity; they only get listeners.
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receiving, "method 'onViewClicked'");
    llReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "method 'onViewClicked'");
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onViewClicked'");
    tvInvitationView = view;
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
    InvitationActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later call takes the throwing branch above.
    this.target = null;

    target.mTvRegister = null;
    target.mTvReceiving = null;
    target.mTvReward = null;
    target.mTvRule = null;

    // Listeners are removed so the views no longer reach the activity through onViewClicked.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    llReceivingView.setOnClickListener(null);
    llReceivingView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
  }
}
