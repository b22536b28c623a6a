/*
 * Binds MyFollowUpActivity's annotated fields to views found under a root view and routes six
 * clickable views to its onClick, then undoes all of it in unbind. The findRequired calls throw
 * when an id is absent from the layout, with a message naming the field or method that needed it.
 * Each clickable view is also kept in its own field so that unbind can remove its listener.
 */
package com.org.weiyilewen.module.mine.myfollowup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFollowUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyFollowUpActivity target;

  private View view7f0a0592;

  private View view7f0a0081;

  private View view7f0a02f9;

  private View view7f0a02fa;

  private View view7f0a094a;

  private View view7f0a01b2;

  /**
   * Uses the activity window's decor view as the root, so every id is looked up in the whole
   * window.
   */
  public MyFollowUpActivity_ViewBinding(MyFollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowUpActivity_ViewBinding(final MyFollowUpActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view before it is stored in its own field.
    View view;
    // Each lookup also checks the view's type, so a layout view of the wrong class fails here
    // instead of later.
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.v_all = Utils.findRequiredView(source, R.id.v_all, "field 'v_all'");
    target.tv_ready = Utils.findRequiredViewAsType(source, R.id.tv_ready, "field 'tv_ready'", TextView.class);
    target.v_ready = Utils.findRequiredView(source, R.id.v_ready, "field 'v_ready'");
    target.tv_doing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    target.v_doing = Utils.findRequiredView(source, R.id.v_doing, "field 'v_doing'");
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.v_done = Utils.findRequiredView(source, R.id.v_done, "field 'v_done'");
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.v_cancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'v_cancel'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    // The back view's listener forwards to onClick, where the id selects the action; the
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The all, ready, doing, done and cancel views are wired the same way, each kept in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.all, "method 'onClick'");
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ready, "method 'onClick'");
    view7f0a094a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doing, "method 'onClick'");
    view7f0a02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view7f0a02fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May run only once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MyFollowUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.tv_all = null;
    target.v_all = null;
    target.tv_ready = null;
    target.v_ready = null;
    target.tv_doing = null;
    target.v_doing = null;
    target.tv_done = null;
    target.v_done = null;
    target.tv_cancel = null;
    target.v_cancel = null;
    target.et_search = null;
    target.refresh = null;
    target.rv_data = null;

    // Each listener's inner class refers to target, so the listeners are removed before the stored
    // views are dropped.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a094a.setOnClickListener(null);
    view7f0a094a = null;
    view7f0a02f9.setOnClickListener(null);
    view7f0a02f9 = null;
    view7f0a02fa.setOnClickListener(null);
    view7f0a02fa = null;
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
  }
}
