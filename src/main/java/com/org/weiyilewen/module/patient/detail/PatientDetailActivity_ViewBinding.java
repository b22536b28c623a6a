/*
 * Binds the patient detail screen's views into the activity's fields and routes clicks on six of
 * them to the activity's single onClick. The constructor looks up each id under a root view. It
 * stores the found view in the target field, or only in a private field when no target field
 * exists. Click-bound views are also kept here so unbind can later detach their listeners. unbind
 * must be called exactly once, after which every field it clears on the activity is null.
 */
package com.org.weiyilewen.module.patient.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private PatientDetailActivity target;

  /**
   * Holds the back-title view only so unbind can remove its click listener; the other view fields
   * below play the same role for their own ids.
   */
  private View view7f0a0d20;

  private View view7f0a0ddc;

  private View view7f0a0d91;

  private View view7f0a0776;

  private View view7f0a072e;

  private View view7f0a0a17;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set: findRequiredView throws when an id is absent.
   */
  public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientDetailActivity_ViewBinding(final PatientDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The quoted description is only used in the exception message if the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_back_title, "field 'tv_back_title' and method 'onClick'");
    target.tv_back_title = Utils.castView(view, R.id.tv_back_title, "field 'tv_back_title'", TextView.class);
    view7f0a0d20 = view;
    // Each click is forwarded to the same target.onClick, so that method has to branch on
    // v.getId() to tell the six views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_arae = Utils.findRequiredViewAsType(source, R.id.tv_arae, "field 'tv_arae'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_message, "field 'tv_goto_message' and method 'onClick'");
    target.tv_goto_message = Utils.castView(view, R.id.tv_goto_message, "field 'tv_goto_message'", TextView.class);
    view7f0a0ddc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_patient_from_list, "field 'tv_delete_patient_from_list' and method 'onClick'");
    target.tv_delete_patient_from_list = Utils.castView(view, R.id.tv_delete_patient_from_list, "field 'tv_delete_patient_from_list'", TextView.class);
    view7f0a0d91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone row has no field on the activity; it is bound for its click alone and reached
    // later only through view7f0a0776.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    view7f0a0776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_chat, "method 'onClick'");
    view7f0a072e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onClick'");
    view7f0a0a17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatientDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_back_title = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_arae = null;
    target.tv_phone = null;
    target.tv_goto_message = null;
    target.tv_delete_patient_from_list = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view7f0a0d20.setOnClickListener(null);
    view7f0a0d20 = null;
    view7f0a0ddc.setOnClickListener(null);
    view7f0a0ddc = null;
    view7f0a0d91.setOnClickListener(null);
    view7f0a0d91 = null;
    view7f0a0776.setOnClickListener(null);
    view7f0a0776 = null;
    view7f0a072e.setOnClickListener(null);
    view7f0a072e = null;
    view7f0a0a17.setOnClickListener(null);
    view7f0a0a17 = null;
  }
}
