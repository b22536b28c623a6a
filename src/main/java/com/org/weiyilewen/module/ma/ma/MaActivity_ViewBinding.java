/*
 * Connects MaActivity's view fields and click handler to a view tree. Each required view is looked
 * up by id, checked against its field type and stored on the target, and the three clickable views
 * get listeners that forward to MaActivity.onClick. The one-argument constructor uses the activity
 * window's decor view as the tree. unbind undoes this once, and a second call throws.
 */
package com.org.weiyilewen.module.ma.ma;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MaActivity_ViewBinding implements Unbinder {
  private MaActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View ivCloseView;

  private View ivBackView;

  private View flSearchView;

  @UiThread
  public MaActivity_ViewBinding(MaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaActivity_ViewBinding(final MaActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_patient = Utils.findRequiredViewAsType(source, R.id.rv_patient, "field 'rv_patient'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_close is both a field and a click target, so it is found untyped, cast for the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener filters rapid repeated clicks before MaActivity runs its own
    // AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and fl_search only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onClick'");
    flSearchView = view;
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
    MaActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sl_pull = null;
    target.rv_patient = null;
    target.et_search = null;
    target.iv_close = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
