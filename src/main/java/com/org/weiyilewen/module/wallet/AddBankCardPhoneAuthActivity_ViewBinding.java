/*
 * Connects the phone-auth screen's views to its fields and sends ivBack clicks to its onClick
 * through a debouncing listener. The constructor looks up three required views by id. unbind nulls
 * those fields and the listener, and a second unbind throws IllegalStateException because target
 * is cleared on the first.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;

public class AddBankCardPhoneAuthActivity_ViewBinding implements Unbinder {
  private AddBankCardPhoneAuthActivity target;

  private View ivBackView;

  public AddBankCardPhoneAuthActivity_ViewBinding(AddBankCardPhoneAuthActivity target) {
    // With only the activity given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardPhoneAuthActivity_ViewBinding(final AddBankCardPhoneAuthActivity target,
      View source) {
    this.target = target;

    View view;
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", Pinview.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btnResend, "field 'btnResend'", CountDownButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardPhoneAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.btnResend = null;
    target.tvPhone = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
