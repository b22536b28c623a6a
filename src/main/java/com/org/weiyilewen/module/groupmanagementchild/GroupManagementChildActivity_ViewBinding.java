/*
 * Wires the member screen's views into its fields by resource id. The four clickable views (add,
 * manger, iv_back and tv_right) also get debouncing listeners that all call the activity's
 * onClick. unbind reverses this by nulling every field and detaching the listeners, and it may run
 * only once.
 */
package com.org.weiyilewen.module.groupmanagementchild;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.CustomEditText;

public class GroupManagementChildActivity_ViewBinding implements Unbinder {
  private GroupManagementChildActivity target;

  private View addClickView;

  private View mangerClickView;

  private View ivBackClickView;

  private View tvRightClickView;

  public GroupManagementChildActivity_ViewBinding(GroupManagementChildActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagementChildActivity_ViewBinding(final GroupManagementChildActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id, so a missing
    // view fails here and not later with a null field.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before onClick runs its own
    // AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The manger view is stored in the field named delect.
    view = Utils.findRequiredView(source, R.id.manger, "field 'delect' and method 'onClick'");
    target.delect = Utils.castView(view, R.id.manger, "field 'delect'", TextView.class);
    mangerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", CustomEditText.class);
    target.bgs = Utils.findRequiredViewAsType(source, R.id.bgs, "field 'bgs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupManagementChildActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.delect = null;
    target.re = null;
    target.tv_title_left = null;
    target.iv_back = null;
    target.tv_right = null;
    target.tv_title = null;
    target.fl_search = null;
    target.editText = null;
    target.bgs = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    addClickView.setOnClickListener(null);
    addClickView = null;
    mangerClickView.setOnClickListener(null);
    mangerClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
