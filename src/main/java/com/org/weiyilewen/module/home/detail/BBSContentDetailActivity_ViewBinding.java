/*
 * Binds the views of BBSContentDetailActivity's layout into its fields and routes clicks on four
 * of those views to its single onClick(View) method. Each clickable view is also kept in a field
 * here, so unbind can later detach its listener. The constructors must run once the layout is in
 * place, and unbind may be called only once: a second call throws.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class BBSContentDetailActivity_ViewBinding implements Unbinder {
  private BBSContentDetailActivity target;

  /**
   * These four fields are the only place the click-bound views are held. iv_back and tv_comment
   * have no field in the activity, so without these unbind could not reach them.
   */
  private View view7f0903b2;

  private View view7f09036d;

  private View view7f090441;

  private View view7f090467;

  public BBSContentDetailActivity_ViewBinding(BBSContentDetailActivity target) {
    // The one-argument form searches the activity's window decor view. The content view must
    // already be set, because findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public BBSContentDetailActivity_ViewBinding(final BBSContentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f09036d = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before it hands the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'iv_favor' and method 'onClick'");
    target.iv_favor = Utils.castView(view, R.id.iv_favor, "field 'iv_favor'", ImageView.class);
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // Only the click is bound here; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view7f090467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBSContentDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_toolbar = null;
    target.iv_close = null;
    target.iv_favor = null;
    target.ll_comment = null;
    target.sl_pull = null;
    target.rv_comment = null;
    target.tv_title = null;
    target.iv_empty = null;

    // Removing the listeners drops the anonymous callbacks that still reference the activity
    // through target.
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
  }
}
