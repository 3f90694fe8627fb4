/*
 * Binds views for StoreEvaluateFragment in the ButterKnife style. The constructor finds each
 * annotated view in the inflated root and assigns it to the matching fragment field, and unbind
 * sets those fields back to null. No click listeners are bound here.
 */
package com.aldetra.ms.ui.dw.home.store.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.widget.ScoreView;

public class StoreEvaluateFragment_ViewBinding implements Unbinder {
  private StoreEvaluateFragment target;

  @UiThread
  public StoreEvaluateFragment_ViewBinding(StoreEvaluateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted string names the field in that error.
    target.allScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'allScore'", ScoreView.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.tvAllEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tvAllEvaluate'", TextView.class);
    target.tvSendEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_send_evaluate, "field 'tvSendEvaluate'", TextView.class);
    target.tvQualityEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_quality_evaluate, "field 'tvQualityEvaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreEvaluateFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails with an exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allScore = null;
    target.rvEvaluate = null;
    target.tvAllEvaluate = null;
    target.tvSendEvaluate = null;
    target.tvQualityEvaluate = null;
  }
}
