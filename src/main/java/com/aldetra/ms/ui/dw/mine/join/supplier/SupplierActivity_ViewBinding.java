/*
 * Connects SupplierActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, and attaches
 * a debounced listener that forwards to OnClick where one is declared. References to clickable
 * views are kept so that unbind can detach their listeners and clear every field.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.widget.RectImageView;

public class SupplierActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SupplierActivity target;

  /**
   * Kept only so that unbind can remove the click listeners it attached.
   */
  private View ivHeadView;
  private View ivOutView;
  private View ivInView;
  private View ivLicenseView;
  private View ivHygieneView;
  private View ivIdentifyHeadView;
  private View ivIdentifyTailView;
  private View rlClassifyView;
  private View rlSendAreaView;
  private View llSendMySelfView;
  private View llRiderView;
  private View tvSubmitView;
  private View rlLocationView;

  @UiThread
  public SupplierActivity_ViewBinding(SupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'OnClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens one chooser, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_out, "field 'mIvOut' and method 'OnClick'");
    target.mIvOut = Utils.castView(view, R.id.iv_out, "field 'mIvOut'", RectImageView.class);
    ivOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in, "field 'mIvIn' and method 'OnClick'");
    target.mIvIn = Utils.castView(view, R.id.iv_in, "field 'mIvIn'", RectImageView.class);
    ivInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'OnClick'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hygiene, "field 'mIvHygiene' and method 'OnClick'");
    target.mIvHygiene = Utils.castView(view, R.id.iv_hygiene, "field 'mIvHygiene'", ImageView.class);
    ivHygieneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_head, "field 'mIvIdentifyHead' and method 'OnClick'");
    target.mIvIdentifyHead = Utils.castView(view, R.id.iv_identify_head, "field 'mIvIdentifyHead'", RectImageView.class);
    ivIdentifyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identify_tail, "field 'mIvIdentifyTail' and method 'OnClick'");
    target.mIvIdentifyTail = Utils.castView(view, R.id.iv_identify_tail, "field 'mIvIdentifyTail'", RectImageView.class);
    ivIdentifyTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views are bound to fields but have no click handling, so a single typed lookup is
    // enough.
    target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mEtSendDistance = Utils.findRequiredViewAsType(source, R.id.et_send_distance, "field 'mEtSendDistance'", EditText.class);
    target.mEtSocial = Utils.findRequiredViewAsType(source, R.id.et_social, "field 'mEtSocial'", EditText.class);
    target.mEtLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'mEtLicense'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtAgent = Utils.findRequiredViewAsType(source, R.id.et_agent, "field 'mEtAgent'", EditText.class);
    target.mEtIdentifyNum = Utils.findRequiredViewAsType(source, R.id.et_identify_num, "field 'mEtIdentifyNum'", EditText.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TextView.class);
    target.mTvSendArea = Utils.findRequiredViewAsType(source, R.id.tv_send_area, "field 'mTvSendArea'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.imgSendMySelf = Utils.findRequiredViewAsType(source, R.id.iv_send_myself, "field 'imgSendMySelf'", ImageView.class);
    target.imgRider = Utils.findRequiredViewAsType(source, R.id.iv_rider, "field 'imgRider'", ImageView.class);
    target.tvSendMySelf = Utils.findRequiredViewAsType(source, R.id.tv_send_myself, "field 'tvSendMySelf'", TextView.class);
    target.tvRider = Utils.findRequiredViewAsType(source, R.id.tv_rider, "field 'tvRider'", TextView.class);
    // The remaining clickable views have no field in the activity; they are looked up only to
    // attach the listener, and each one is stored so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rl_classify, "method 'OnClick'");
    rlClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_area, "method 'OnClick'");
    rlSendAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_myself, "method 'OnClick'");
    llSendMySelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rider, "method 'OnClick'");
    llRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button is debounced like the others, so a fast double tap sends one verify
    // request.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'OnClick'");
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Can be called only once; a second call throws. Clearing target first marks the bindings as
   * gone even if a later line fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    SupplierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.mIvHead = null;
    target.mIvOut = null;
    target.mIvIn = null;
    target.mIvLicense = null;
    target.mIvHygiene = null;
    target.mIvIdentifyHead = null;
    target.mIvIdentifyTail = null;
    target.mEtStoreName = null;
    target.mEtDetailAddress = null;
    target.mEtSendDistance = null;
    target.mEtSocial = null;
    target.mEtLicense = null;
    target.mEtRealName = null;
    target.mEtAgent = null;
    target.mEtIdentifyNum = null;
    target.mTvClassify = null;
    target.mTvSendArea = null;
    target.mTvAccount = null;
    target.tvLocation = null;
    target.imgSendMySelf = null;
    target.imgRider = null;
    target.tvSendMySelf = null;
    target.tvRider = null;

    // Removing each listener stops a late click from calling OnClick after the fields have been
    // cleared.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivOutView.setOnClickListener(null);
    ivOutView = null;
    ivInView.setOnClickListener(null);
    ivInView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivHygieneView.setOnClickListener(null);
    ivHygieneView = null;
    ivIdentifyHeadView.setOnClickListener(null);
    ivIdentifyHeadView = null;
    ivIdentifyTailView.setOnClickListener(null);
    ivIdentifyTailView = null;
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    rlSendAreaView.setOnClickListener(null);
    rlSendAreaView = null;
    llSendMySelfView.setOnClickListener(null);
    llSendMySelfView = null;
    llRiderView.setOnClickListener(null);
    llRiderView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
  }
}
