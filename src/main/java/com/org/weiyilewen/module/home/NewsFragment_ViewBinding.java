/*
 * Binds the home news fragment's layout views into its fields and routes every clickable view's
 * taps to the fragment's single onClick handler. The constructor looks up each view by resource
 * id, and each clickable view is also stored in this binder. unbind can then clear the fragment's
 * fields and detach those listeners. The binder is used once: unbind may run one time only, and
 * the fragment's view fields are null afterwards.
 */
package com.org.weiyilewen.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

/**
 * Holds the fragment until unbind runs, so a null target marks a binder that has already been
 * cleared.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Each View field below keeps one clicked view so unbind can remove its listener; the stored
   * views are not read anywhere else.
   */
  private View view2131755678;

  private View view2131755369;

  private View view2131755681;

  private View view2131755684;

  private View view2131755377;

  private View view2131755679;

  private View view2131755680;

  /**
   * Every lookup uses the "required" helpers, which throw if the id is absent from source or the
   * view has the wrong type, so construction fails outright on a layout mismatch rather than
   * leaving a null field. The description strings are used only in that exception message.
   */
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty' and method 'onClick'");
    target.ll_empty = Utils.castView(view, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view2131755678 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap runs target.onClick once; the handler tells the
    // views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'll_error' and method 'onClick'");
    target.ll_error = Utils.castView(view, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    view2131755681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_ring and tv_consultation are display-only and get no listener, so unbind clears their
    // fields but has no stored view for them.
    target.tv_ring = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'tv_ring'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_consultation, "field 'rl_consultation' and method 'onClick'");
    target.rl_consultation = Utils.castView(view, R.id.rl_consultation, "field 'rl_consultation'", RelativeLayout.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_consultation = Utils.findRequiredViewAsType(source, R.id.tv_consultation, "field 'tv_consultation'", TextView.class);
    // Search, scan and the ring container are bound only for clicks: the fragment gets no field
    // for them, only the listener and the stored view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131755377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view2131755679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ring, "method 'onClick'");
    view2131755680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException because target was set to null by
   * the first call.
   */
  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail fast before it touches the already-nulled
    // views.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_toolbar = null;
    target.ll_empty = null;
    target.ll_error = null;
    target.iv_down = null;
    target.tv_ring = null;
    target.rl_consultation = null;
    target.tv_consultation = null;

    // Removing each listener drops the anonymous listener's reference to the fragment. Nulling the
    // stored view afterwards means the binder no longer holds the view hierarchy either.
    view2131755678.setOnClickListener(null);
    view2131755678 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755681.setOnClickListener(null);
    view2131755681 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755377.setOnClickListener(null);
    view2131755377 = null;
    view2131755679.setOnClickListener(null);
    view2131755679 = null;
    view2131755680.setOnClickListener(null);
    view2131755680 = null;
  }
}
