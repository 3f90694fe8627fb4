/*
 * Connects HelpDetailActivity's title, WebView and progress bar fields to views in the given
 * source and routes taps on toolbar_back to onViewClicked. unbind clears the fields and removes
 * that listener, and it may be called only once per binding.
 */
package com.aldetra.ms.ui.dw.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class HelpDetailActivity_ViewBinding implements Unbinder {
	private HelpDetailActivity target;

	/**
	 * Kept so that unbind can detach the listener from the same view it was set on.
	 */
	private View toolbarBackView;

	@UiThread
	public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HelpDetailActivity_ViewBinding(final HelpDetailActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
		target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
		target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressbar'", ProgressBar.class);
		// toolbar_back is required, so a layout without it throws here before any listener is
		// attached.
		view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
		toolbarBackView = view;
		// DebouncingOnClickListener ignores further clicks until it re-enables itself after the
		// first one, so a rapid double tap runs onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HelpDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.wv = null;
		target.progressbar = null;

		// Removing the listener drops the anonymous class's reference to target, which would
		// otherwise keep the activity reachable from the view.
		toolbarBackView.setOnClickListener(null);
		toolbarBackView = null;
	}
}
