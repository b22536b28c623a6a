/*
 * Wires a PointActivity's view fields and click handlers to views found in a layout hierarchy, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, stores it in
 * the activity's fields, and attaches debouncing click listeners that all forward to the
 * activity's single onClick method. The six clickable views are also held in this object's own
 * fields so unbind can later detach their listeners. unbind works once; a second call throws.
 */
package com.org.weiyilewen.module.point;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PointActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PointActivity target;

  private View tvOpenView;

  private View tvCloseView;

  private View ivBackView;

  private View tvToDetailView;

  private View tvPointRule1View;

  private View tvPointRule2View;

  public PointActivity_ViewBinding(PointActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PointActivity_ViewBinding(final PointActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted description
    // names the field in that error.
    target.tv_my_point = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'tv_my_point'", TextView.class);
    target.tv_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tv_sign_days'", TextView.class);
    target.tv_con_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_con_sign_days, "field 'tv_con_sign_days'", TextView.class);
    target.rv_sign_list = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rv_sign_list'", RecyclerView.class);
    // tv_open is both a field and a click target, so the view is looked up once, cast for the
    // field, and kept untyped here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished dispatching, then forwards to the activity's onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_task_list = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rv_task_list'", RecyclerView.class);
    target.sv_full = Utils.findRequiredViewAsType(source, R.id.sv_full, "field 'sv_full'", NestedScrollView.class);
    target.rv_icons = Utils.findRequiredViewAsType(source, R.id.rv_icons, "field 'rv_icons'", RecyclerView.class);
    // From here on the views are bound only for clicks; the activity has no field for them, so
    // this binding holds the only reference to each.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_detail, "method 'onClick'");
    tvToDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_rule_1, "method 'onClick'");
    tvPointRule1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_rule_2, "method 'onClick'");
    tvPointRule2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointActivity target = this.target;
    // Throwing here, instead of returning quietly, makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views once the screen is torn down.
    target.tv_my_point = null;
    target.tv_sign_days = null;
    target.tv_con_sign_days = null;
    target.rv_sign_list = null;
    target.tv_open = null;
    target.tv_close = null;
    target.rv_task_list = null;
    target.sv_full = null;
    target.rv_icons = null;

    // Detaching each listener stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToDetailView.setOnClickListener(null);
    tvToDetailView = null;
    tvPointRule1View.setOnClickListener(null);
    tvPointRule1View = null;
    tvPointRule2View.setOnClickListener(null);
    tvPointRule2View = null;
  }
}
