/*
 * Connects the activity's views and click handlers. The two-argument constructor looks up each
 * view by id in source, stores it in the matching activity field, and gives four clickable views a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind undoes the same steps:
 * it clears the fields, detaches the listeners and drops the target. A second call to unbind
 * throws.
 */
package com.org.weiyilewen.module.mine.newconsultation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class SelectNewCaseConsultationOpenedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null, which marks the bindings as cleared.
   */
  private SelectNewCaseConsultationOpenedActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View view7f0a0592;

  private View view7f0a0244;

  private View view7f0a04c8;

  private View view7f0a0288;

  public SelectNewCaseConsultationOpenedActivity_ViewBinding(
      SelectNewCaseConsultationOpenedActivity target) {
    // The window's decor view is the root, so views are searched for across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectNewCaseConsultationOpenedActivity_ViewBinding(
      final SelectNewCaseConsultationOpenedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.consult_sercice_text = Utils.findRequiredViewAsType(source, R.id.consult_sercice_text, "field 'consult_sercice_text'", TextView.class);
    target.consult_sercice_line = Utils.findRequiredViewAsType(source, R.id.consult_sercice_line, "field 'consult_sercice_line'", TextView.class);
    target.health_sercice_text = Utils.findRequiredViewAsType(source, R.id.health_sercice_text, "field 'health_sercice_text'", TextView.class);
    target.health_sercice_line = Utils.findRequiredViewAsType(source, R.id.health_sercice_line, "field 'health_sercice_line'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.rv_data_team_service = Utils.findRequiredViewAsType(source, R.id.rv_data_team_service, "field 'rv_data_team_service'", RecyclerView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.et_search_case = Utils.findRequiredViewAsType(source, R.id.et_search_case, "field 'et_search_case'", EditText.class);
    // The click on this and the next three views goes through DebouncingOnClickListener before
    // reaching onClick, which then runs its own AntiShake check.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners call the same onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.consult_sercice_layout, "method 'onClick'");
    view7f0a0244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_sercice_layout, "method 'onClick'");
    view7f0a04c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creat_team_service, "method 'onClick'");
    view7f0a0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectNewCaseConsultationOpenedActivity target = this.target;
    // Checking target first makes a repeat unbind fail rather than touch fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this layout.
    target.tv_title = null;
    target.consult_sercice_text = null;
    target.consult_sercice_line = null;
    target.health_sercice_text = null;
    target.health_sercice_line = null;
    target.text = null;
    target.rv_data_team_service = null;
    target.sl_pull = null;
    target.et_search_case = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the activity.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0244.setOnClickListener(null);
    view7f0a0244 = null;
    view7f0a04c8.setOnClickListener(null);
    view7f0a04c8 = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
  }
}
