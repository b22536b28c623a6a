/*
 * Connects WithdrawActivity's view fields to views under a root view and routes clicks on
 * btnWithdraw, ivBack and tvWithdrawAll to its onClick through DebouncingOnClickListener. The
 * constructor looks up every view and attaches the listeners. unbind nulls the fields, detaches
 * the three listeners and drops the target, and may run only once.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Holds btnWithdraw so unbind can detach its click listener.
   */
  private View view7f0a0130;

  /**
   * Holds ivBack, which is only clicked and has no matching field.
   */
  private View view7f0a0562;

  /**
   * Holds tvWithdrawAll, which is only clicked and has no matching field.
   */
  private View view7f0a0cf8;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // class.
    target.etAmout = Utils.findRequiredViewAsType(source, R.id.etAmout, "field 'etAmout'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvMinAmount = Utils.findRequiredViewAsType(source, R.id.tvMinAmount, "field 'tvMinAmount'", TextView.class);
    // btnWithdraw is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    view7f0a0130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.civBankIcon = Utils.findRequiredViewAsType(source, R.id.civBankIcon, "field 'civBankIcon'", ImageView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f0a0562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawAll, "method 'onClick'");
    view7f0a0cf8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmout = null;
    target.tvBank = null;
    target.tvTotalAmount = null;
    target.tvMinAmount = null;
    target.btnWithdraw = null;
    target.civBankIcon = null;
    target.tvBankType = null;
    target.tvBankNum = null;

    // Detaching the listeners means these views no longer refer to the activity.
    view7f0a0130.setOnClickListener(null);
    view7f0a0130 = null;
    view7f0a0562.setOnClickListener(null);
    view7f0a0562 = null;
    view7f0a0cf8.setOnClickListener(null);
    view7f0a0cf8 = null;
  }
}
