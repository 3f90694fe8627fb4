/*
 * Connects LevelDetailActivity's five view fields to views found by id in its layout, and sets
 * them back to null in unbind. A missing or wrongly typed view stops construction with an
 * exception, and unbind may be called only once.
 */
package com.aldetra.ms.ui.dw.mine.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class LevelDetailActivity_ViewBinding implements Unbinder {

  private LevelDetailActivity target;

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity levelDetailActivity) {
    // Views are searched from the window's decor view, so binding only works after setContentView.
    this(levelDetailActivity, levelDetailActivity.getWindow().getDecorView());
  }

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity levelDetailActivity, View source) {
    this.target = levelDetailActivity;

    // Each lookup throws if the id is missing or the type does not match, and the message names
    // the field.
    levelDetailActivity.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    levelDetailActivity.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The layout id "progress" differs from the field name progressBar, so the two must be changed
    // together.
    levelDetailActivity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    levelDetailActivity.tvLevelTag = Utils.findRequiredViewAsType(source, R.id.tv_level_tag, "field 'tvLevelTag'", TextView.class);
    levelDetailActivity.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailActivity levelDetailActivity = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (levelDetailActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    levelDetailActivity.ivLevel = null;
    levelDetailActivity.tvLevel = null;
    levelDetailActivity.progressBar = null;
    levelDetailActivity.tvLevelTag = null;
    levelDetailActivity.llInfo = null;
  }
}
