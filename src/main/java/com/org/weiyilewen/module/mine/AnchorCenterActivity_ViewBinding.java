/*
 * Connects an AnchorCenterActivity to its layout. The constructor looks up each required view by
 * id in the source view and stores it in the activity's fields. It also attaches debounced click
 * listeners that all forward to the activity's single onClick. The six clickable views are kept
 * here as well, so unbind can detach their listeners later. unbind may run only once; a second
 * call throws.
 */
package com.org.weiyilewen.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AnchorCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private AnchorCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds its own reference in
   * tv_select.
   */
  private View tvSelectView;

  private View tvSureView;

  private View tvSelectAllView;

  private View tvUnselectAllView;

  /**
   * iv_back and tv_delete are bound for clicks only, and the activity gets no field for them.
   */
  private View ivBackView;

  private View tvDeleteView;

  public AnchorCenterActivity_ViewBinding(AnchorCenterActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorCenterActivity_ViewBinding(final AnchorCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    target.tv_enter_num = Utils.findRequiredViewAsType(source, R.id.tv_enter_num, "field 'tv_enter_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'", TextView.class);
    // Clickable views are looked up once into view, cast into the activity field, saved for unbind
    // and then given a listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    tvSelectView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one and passes
    // the clicked view on, so onClick must tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unselect_all, "field 'tv_unselect_all' and method 'onClick'");
    target.tv_unselect_all = Utils.castView(view, R.id.tv_unselect_all, "field 'tv_unselect_all'", TextView.class);
    tvUnselectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, so the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnchorCenterActivity target = this.target;
    // target is cleared just below, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the views are no longer reachable through the activity's fields.
    target.tv_title = null;
    target.sl_pull = null;
    target.rv_live = null;
    target.fl_toolbar = null;
    target.tv_enter_num = null;
    target.tv_fans_num = null;
    target.tv_zan_num = null;
    target.tv_live_num = null;
    target.tv_select = null;
    target.tv_sure = null;
    target.rl_bottom = null;
    target.tv_select_all = null;
    target.tv_unselect_all = null;

    // Each anonymous listener captures the activity, so removing it drops that reference from the
    // view.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvUnselectAllView.setOnClickListener(null);
    tvUnselectAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
