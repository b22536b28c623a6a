/*
 * Binds the withdraw success screen's two text views into the activity and sends clicks on the
 * back icon and the complete button to its onClick. The references to both clickable views are
 * kept only so that unbind can remove their listeners. unbind clears the target first, so a second
 * call throws IllegalStateException, and then it nulls the text view fields.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View viewIvBack;

  private View viewBtnComplete;

  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    // Uses the window's decor view as the root, so this constructor only finds the views after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAccountBankTime = Utils.findRequiredViewAsType(source, R.id.tvAccountBankTime, "field 'tvAccountBankTime'", TextView.class);
    View view;
    // Neither click view has a field on the activity; only a debounced listener is attached.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // A null target means unbind has already run, and the listeners below were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvAccountBankTime = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
