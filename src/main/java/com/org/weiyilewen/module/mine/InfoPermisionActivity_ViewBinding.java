/*
 * Binds InfoPermisionActivity's five view fields from a source view and attaches debounced click
 * listeners to four views. Every listener forwards to the activity's onClick, which tells the
 * views apart by id. lcv_permission gets both a field and a listener, while iv_back and the two
 * ll_check_updates rows get only listeners. unbind clears the fields, detaches the four listeners
 * and may run only once.
 */
package com.org.weiyilewen.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public class InfoPermisionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings are already gone.
   */
  private InfoPermisionActivity target;

  private View lcvPermissionView;

  private View ivBackView;

  private View llCheckUpdatesView;

  private View llCheckUpdatessView;

  public InfoPermisionActivity_ViewBinding(InfoPermisionActivity target) {
    // The decor view spans the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InfoPermisionActivity_ViewBinding(final InfoPermisionActivity target, View source) {
    this.target = target;

    View view;
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    // lcv_info gets no click listener here; its toggle goes through the check listener set in
    // initView.
    target.lcv_info = Utils.findRequiredViewAsType(source, R.id.lcv_info, "field 'lcv_info'", LineControllerView.class);
    view = Utils.findRequiredView(source, R.id.lcv_permission, "field 'lcv_permission' and method 'onClick'");
    target.lcv_permission = Utils.castView(view, R.id.lcv_permission, "field 'lcv_permission'", LineControllerView.class);
    lcvPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.push = Utils.findRequiredViewAsType(source, R.id.push, "field 'push'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows exist only as click targets; onClick matches their ids to open the battery and
    // notification prompts.
    view = Utils.findRequiredView(source, R.id.ll_check_updates, "method 'onClick'");
    llCheckUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_updatess, "method 'onClick'");
    llCheckUpdatessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoPermisionActivity target = this.target;
    // The first call clears target, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_toolbar = null;
    target.tv_title_left = null;
    target.lcv_info = null;
    target.lcv_permission = null;
    target.push = null;

    // The anonymous listeners capture the activity, so detaching them drops that reference from
    // each view.
    lcvPermissionView.setOnClickListener(null);
    lcvPermissionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCheckUpdatesView.setOnClickListener(null);
    llCheckUpdatesView = null;
    llCheckUpdatessView.setOnClickListener(null);
    llCheckUpdatessView = null;
  }
}
