/*
 * Wires DoctorAddFriendActivity's annotated fields to views found by id under a source view, and
 * routes taps on iv_back, tv_confirm and groupings to the activity's onClick through debouncing
 * listeners. Utils.findRequiredView fails when an id is missing, so the layout must contain every
 * id listed here. unbind nulls every field and detaches the three listeners, and it can run only
 * once per binding.
 */
package com.org.weiyilewen.module.ma;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DoctorAddFriendActivity_ViewBinding implements Unbinder {
  private DoctorAddFriendActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View groupingsView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public DoctorAddFriendActivity_ViewBinding(DoctorAddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorAddFriendActivity_ViewBinding(final DoctorAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast into the field and also kept for its listener, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // on top of the AntiShake check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_org = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tv_org'", TextView.class);
    target.grouping = Utils.findRequiredViewAsType(source, R.id.grouping, "field 'grouping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupings, "field 'groupings' and method 'onClick'");
    target.groupings = Utils.castView(view, R.id.groupings, "field 'groupings'", TextView.class);
    groupingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupingss = Utils.findRequiredViewAsType(source, R.id.groupingss, "field 'groupingss'", LinearLayout.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.et_patient_nametwo = Utils.findRequiredViewAsType(source, R.id.et_patient_nametwo, "field 'et_patient_nametwo'", TextView.class);
    target.tv_sextwo_two = Utils.findRequiredViewAsType(source, R.id.tv_sextwo_two, "field 'tv_sextwo_two'", TextView.class);
    target.tv_select_birthdaytwo = Utils.findRequiredViewAsType(source, R.id.tv_select_birthdaytwo, "field 'tv_select_birthdaytwo'", TextView.class);
    target.et_patient_phonetwo = Utils.findRequiredViewAsType(source, R.id.et_patient_phonetwo, "field 'et_patient_phonetwo'", TextView.class);
    target.et_identity_numtwo = Utils.findRequiredViewAsType(source, R.id.et_identity_numtwo, "field 'et_identity_numtwo'", TextView.class);
    target.tv_select_addresstwo = Utils.findRequiredViewAsType(source, R.id.tv_select_addresstwo, "field 'tv_select_addresstwo'", TextView.class);
    target.rl_identity_numtwo = Utils.findRequiredViewAsType(source, R.id.rl_identity_numtwo, "field 'rl_identity_numtwo'", RelativeLayout.class);
    target.ll_patient_addresstwo = Utils.findRequiredViewAsType(source, R.id.ll_patient_addresstwo, "field 'll_patient_addresstwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoctorAddFriendActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_confirm = null;
    target.tv_tips = null;
    target.tv_org = null;
    target.grouping = null;
    target.groupings = null;
    target.groupingss = null;
    target.tv_top_title = null;
    target.et_patient_nametwo = null;
    target.tv_sextwo_two = null;
    target.tv_select_birthdaytwo = null;
    target.et_patient_phonetwo = null;
    target.et_identity_numtwo = null;
    target.tv_select_addresstwo = null;
    target.rl_identity_numtwo = null;
    target.ll_patient_addresstwo = null;

    // Detaching the listeners stops the views from holding the activity through their anonymous
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    groupingsView.setOnClickListener(null);
    groupingsView = null;
  }
}
