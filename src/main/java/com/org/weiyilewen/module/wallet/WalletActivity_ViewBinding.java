/*
 * Binds WalletActivity's views by id and routes clicks on five of them to its onClick, then undoes
 * all of it in unbind. The constructor fills the activity fields and keeps each clickable view so
 * unbind can drop its listener.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind is detected.
   */
  private WalletActivity target;

  private View btnWithdrawClickView;

  private View colseClickView;

  private View ivBackClickView;

  private View tvMyBankcardClickView;

  private View tvMyReceiptsClickView;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Binds against the activity's decor view, so every id must be in its layout.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    View view;
    // This view is both stored in a field and given a click listener, so it is fetched once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", TextView.class);
    btnWithdrawClickView = view;
    // The debouncing listener drops a second click that lands before the first is handled;
    // WalletActivity.onClick adds its own AntiShake check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWithdrawDateInfo = Utils.findRequiredViewAsType(source, R.id.tvWithdrawDateInfo, "field 'tvWithdrawDateInfo'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.colse, "field 'colse' and method 'onClick'");
    target.colse = Utils.castView(view, R.id.colse, "field 'colse'", ImageView.class);
    colseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views are only click targets and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bankcard, "method 'onClick'");
    tvMyBankcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_receipts, "method 'onClick'");
    tvMyReceiptsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second call throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.btnWithdraw = null;
    target.tvWithdrawDateInfo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_amount = null;
    target.colse = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    btnWithdrawClickView.setOnClickListener(null);
    btnWithdrawClickView = null;
    colseClickView.setOnClickListener(null);
    colseClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvMyBankcardClickView.setOnClickListener(null);
    tvMyBankcardClickView = null;
    tvMyReceiptsClickView.setOnClickListener(null);
    tvMyReceiptsClickView = null;
  }
}
