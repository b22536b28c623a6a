/*
 * Wires an activity's layout to its fields and click handling. The constructor finds each view by
 * id under a root view, stores it in the target's fields, and attaches debounced click listeners
 * that all forward to target.onClick. The clickable views are also kept in this object, so unbind
 * can detach their listeners after nulling the target's fields. Bind once and unbind once; a
 * second unbind throws.
 */
package com.org.weiyilewen.module.project.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ProjectListActivity_ViewBinding implements Unbinder {
  private ProjectListActivity target;

  /**
   * These views are held here, apart from target's fields, so unbind can still remove their
   * listeners; backView has no matching field in target.
   */
  private View rlScreenView;
  private View rlPrivateView;
  private View rlPublicView;
  private View rlFinishView;
  private View backView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole window; the layout
   * must already be set, since each lookup below throws if its id is missing.
   */
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectListActivity_ViewBinding(ProjectListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, then cast for the field and given
    // the listener.
    View view;
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    // The description string goes into the exception message if the id is absent, or if castView
    // finds the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'rl_screen' and method 'onClick'");
    target.rl_screen = Utils.castView(view, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    rlScreenView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap reaches onClick once; every listener passes the clicked
    // view, so the single onClick must tell the sources apart from its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_private, "field 'rl_private' and method 'onClick'");
    target.rl_private = Utils.castView(view, R.id.rl_private, "field 'rl_private'", RelativeLayout.class);
    rlPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    // v_private, v_public and v_finish are bound as plain View, with no cast.
    target.v_private = Utils.findRequiredView(source, R.id.v_private, "field 'v_private'");
    view = Utils.findRequiredView(source, R.id.rl_public, "field 'rl_public' and method 'onClick'");
    target.rl_public = Utils.castView(view, R.id.rl_public, "field 'rl_public'", RelativeLayout.class);
    rlPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
    target.v_public = Utils.findRequiredView(source, R.id.v_public, "field 'v_public'");
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.v_finish = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish'");
    target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    // back only gets a listener; no field of target is set for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what makes a later unbind fail the check above.
    this.target = null;

    target.sl_pull = null;
    target.rv_news = null;
    target.ll_toolbar = null;
    target.rl_screen = null;
    target.tv_screen = null;
    target.iv_screen = null;
    target.rl_private = null;
    target.tv_private = null;
    target.v_private = null;
    target.rl_public = null;
    target.tv_public = null;
    target.v_public = null;
    target.rl_finish = null;
    target.tv_finish = null;
    target.v_finish = null;
    target.et_project_name = null;

    // The stored views still hold the anonymous listeners, which reference target, so the
    // listeners are removed after the fields are nulled.
    rlScreenView.setOnClickListener(null);
    rlScreenView = null;
    rlPrivateView.setOnClickListener(null);
    rlPrivateView = null;
    rlPublicView.setOnClickListener(null);
    rlPublicView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
