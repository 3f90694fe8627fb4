/*
 * Links HelpActivity's rvHelp field to the view with id rv_help and clears it again on unbind. The
 * one-argument constructor searches the activity's whole window.
 */
package com.aldetra.ms.ui.dw.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class HelpActivity_ViewBinding implements Unbinder {
	private HelpActivity target;

	@UiThread
	public HelpActivity_ViewBinding(HelpActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HelpActivity_ViewBinding(HelpActivity target, View source) {
		this.target = target;

		// Throws if the layout has no rv_help view or if that view is not a RecyclerView.
		target.rvHelp = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'rvHelp'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HelpActivity target = this.target;
		// A second unbind fails here instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvHelp = null;
	}
}
