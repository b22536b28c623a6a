/*
 * Binds the activity's annotated fields and click handler to views found under the given root, and
 * undoes this in unbind. Every lookup is required, so a layout missing one of these ids fails at
 * binding time rather than later. The three clickable views are kept in fields only so unbind can
 * remove their listeners, and all three route to the activity's onClick.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.HorizontalInputView;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view2131363170;

  private View view2131362089;

  private View view2131365054;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.vCardholder = Utils.findRequiredViewAsType(source, R.id.vCardholder, "field 'vCardholder'", HorizontalInputView.class);
    target.vCardholderID = Utils.findRequiredViewAsType(source, R.id.vCardholderID, "field 'vCardholderID'", HorizontalInputView.class);
    target.vBankNum = Utils.findRequiredViewAsType(source, R.id.vBankNum, "field 'vBankNum'", HorizontalInputView.class);
    target.vDepositBank = Utils.findRequiredViewAsType(source, R.id.vDepositBank, "field 'vDepositBank'", HorizontalInputView.class);
    target.vDepositBranch = Utils.findRequiredViewAsType(source, R.id.vDepositBranch, "field 'vDepositBranch'", HorizontalInputView.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.vPhone, "field 'vPhone'", HorizontalInputView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131363170 = view;
    // The debouncing listener suppresses a click that arrives right after the first one; this is
    // in addition to the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextStep, "method 'onClick'");
    view2131362089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'onClick'");
    view2131365054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind fails instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because the activity's view fields are nulled here, callbacks that arrive later, such as the
    // OCR result, must check them for null.
    target.vCardholder = null;
    target.vCardholderID = null;
    target.vBankNum = null;
    target.vDepositBank = null;
    target.vDepositBranch = null;
    target.vPhone = null;
    target.tvTitle = null;

    view2131363170.setOnClickListener(null);
    view2131363170 = null;
    view2131362089.setOnClickListener(null);
    view2131362089 = null;
    view2131365054.setOnClickListener(null);
    view2131365054 = null;
  }
}
