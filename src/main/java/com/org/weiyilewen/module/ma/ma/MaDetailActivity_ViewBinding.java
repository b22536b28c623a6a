/*
 * Connects MaDetailActivity's view fields and click handler to a view tree. Seven fields are
 * filled by finding views by id and type, and four of those views get listeners that forward to
 * MaDetailActivity.onClick. The one-argument constructor takes the views from the activity
 * window's decor view. unbind clears the seven fields and the four listeners once, and a second
 * call throws IllegalStateException. The dialog's cancel and confirm buttons are not wired here;
 * the activity sets their listener itself.
 */
package com.org.weiyilewen.module.ma.ma;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MaDetailActivity_ViewBinding implements Unbinder {
  private MaDetailActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View deleteExpertView;

  private View setPermissionView;

  private View toBusinessView;

  @UiThread
  public MaDetailActivity_ViewBinding(MaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaDetailActivity_ViewBinding(final MaDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found untyped, cast for the field, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated clicks before the activity's own AntiShake
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are for display only and get no listener.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_orgs = Utils.findRequiredViewAsType(source, R.id.rv_orgs, "field 'rv_orgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_expert, "field 'tv_delete_expert' and method 'onClick'");
    target.tv_delete_expert = Utils.castView(view, R.id.tv_delete_expert, "field 'tv_delete_expert'", TextView.class);
    deleteExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_permission, "field 'tv_set_permission' and method 'onClick'");
    target.tv_set_permission = Utils.castView(view, R.id.tv_set_permission, "field 'tv_set_permission'", TextView.class);
    setPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_business, "field 'tv_to_business' and method 'onClick'");
    target.tv_to_business = Utils.castView(view, R.id.tv_to_business, "field 'tv_to_business'", TextView.class);
    toBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.rv_orgs = null;
    target.tv_delete_expert = null;
    target.tv_set_permission = null;
    target.tv_to_business = null;

    // The listeners are removed after the fields are cleared, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    deleteExpertView.setOnClickListener(null);
    deleteExpertView = null;
    setPermissionView.setOnClickListener(null);
    setPermissionView = null;
    toBusinessView.setOnClickListener(null);
    toBusinessView = null;
  }
}
