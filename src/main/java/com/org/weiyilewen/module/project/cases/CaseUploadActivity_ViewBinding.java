/*
 * Connects CaseUploadActivity to its layout. The constructor looks up each required view under a
 * root view and stores typed references in the activity's fields. It also attaches debounced click
 * listeners, and every one of them calls the activity's single onClick. Each clickable view is
 * also kept in a field of this object, so unbind can later detach its listener and drop every
 * reference. The constructor must run after the activity's content view is set, and unbind may be
 * called only once per binding.
 */
package com.org.weiyilewen.module.project.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

/**
 * 病历上传界面
 */

public class CaseUploadActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here; unbind sets this to null, and a second unbind
   * detects that null.
   */
  private CaseUploadActivity target;

  /**
   * Fields of this kind hold a clicked view so unbind can clear its listener. For iv_back,
   * rl_male, rl_female and tv_add_diagnosis, which have no field on the activity, these fields are
   * the only references.
   */
  private View view2131296744;

  private View view2131296770;

  private View view2131296769;

  private View view2131296318;

  private View view2131296787;

  private View view2131296745;

  private View view2131296452;

  private View view2131297000;

  public CaseUploadActivity_ViewBinding(CaseUploadActivity target) {
    // Uses the window's decor view as the search root, so lookups reach all of the window content;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CaseUploadActivity_ViewBinding(final CaseUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // absent, so a layout missing any of these views fails at bind time rather than with a later
    // null.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    // Stored apart from target.tv_next because unbind nulls the activity's field first and still
    // needs the view to remove its listener.
    view2131297000 = view;
    // All clickable views share target.onClick, which has to tell them apart by the clicked view.
    // The debouncing listener ignores clicks on any of these listeners that arrive before a posted
    // re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display and input views get a typed field but no listener, so unbind only needs to null
    // them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    target.iv_female = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_birthday, "field 'tv_select_birthday' and method 'onClick'");
    target.tv_select_birthday = Utils.castView(view, R.id.tv_select_birthday, "field 'tv_select_birthday'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_hospital, "field 'tv_select_hospital' and method 'onClick'");
    target.tv_select_hospital = Utils.castView(view, R.id.tv_select_hospital, "field 'tv_select_hospital'", TextView.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_illness_id = Utils.findRequiredViewAsType(source, R.id.et_illness_id, "field 'et_illness_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onClick'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_diagnosis = Utils.findRequiredViewAsType(source, R.id.rv_diagnosis, "field 'rv_diagnosis'", RecyclerView.class);
    target.iv_select_hospital = Utils.findRequiredViewAsType(source, R.id.iv_select_hospital, "field 'iv_select_hospital'", ImageView.class);
    // Bound for its click alone; the activity has no field for it, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_male, "method 'onClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_diagnosis, "method 'onClick'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the local still reaches the
    // activity's fields.
    CaseUploadActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.tv_title = null;
    target.et_real_name = null;
    target.iv_male = null;
    target.iv_female = null;
    target.tv_select_birthday = null;
    target.tv_select_hospital = null;
    target.et_illness_id = null;
    target.tv_select_time = null;
    target.rv_diagnosis = null;
    target.iv_select_hospital = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
  }
}
