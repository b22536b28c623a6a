/*
 * Binds the withdraw detail screen's views into the activity's fields and sends clicks on the
 * retry, back and contact views to the activity's single onClick handler. The constructor looks up
 * each view by id through ButterKnife's Utils, which throws when a required view is missing, and
 * keeps the three clickable views so that unbind can detach their listeners later. unbind clears
 * the target reference first, so calling it a second time throws IllegalStateException; it then
 * nulls the activity's view fields and removes the listeners.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.HorizontalInputView;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  private View viewTvAgain;

  private View viewIvBack;

  private View viewTvContact;

  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor only finds the views
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.vAmount = Utils.findRequiredViewAsType(source, R.id.vAmount, "field 'vAmount'", HorizontalInputView.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.vStatus, "field 'vStatus'", HorizontalInputView.class);
    target.vBank = Utils.findRequiredViewAsType(source, R.id.vBank, "field 'vBank'", HorizontalInputView.class);
    target.vBranch = Utils.findRequiredViewAsType(source, R.id.vBranch, "field 'vBranch'", HorizontalInputView.class);
    target.vBankNum = Utils.findRequiredViewAsType(source, R.id.vBankNum, "field 'vBankNum'", HorizontalInputView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.vTime, "field 'vTime'", HorizontalInputView.class);
    target.vReason = Utils.findRequiredViewAsType(source, R.id.vReason, "field 'vReason'", HorizontalInputView.class);
    View view;
    // tvAgain is both a field and a click source, so it is found once, cast to TextView for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onClick'");
    target.tvAgain = Utils.castView(view, R.id.tvAgain, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick forwards the
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivBack has no field on the activity; the reference is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'onClick'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // A null target means unbind has already run, and the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.vAmount = null;
    target.vStatus = null;
    target.vBank = null;
    target.vBranch = null;
    target.vBankNum = null;
    target.vTime = null;
    target.vReason = null;
    target.tvAgain = null;

    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
  }
}
