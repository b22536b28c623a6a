/*
 * Connects ForgetPhoneActivity's view fields to views found under a root view and routes clicks on
 * five views to its onClick, then undoes both in unbind. Each clickable view is also kept in its
 * own field so unbind can remove its listener. The back icon is kept only for that, since it has
 * no activity field. Clicks pass through DebouncingOnClickListener before they reach onClick.
 */
package com.org.weiyilewen.module.login.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.yanzhengma.CountDownNewButton;

public class ForgetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private ForgetPhoneActivity target;

  private View viewTvNext;

  private View viewTvContact;

  private View viewIvClearPhoneCode;

  private View viewBtGetcode;

  private View viewIvBack;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public ForgetPhoneActivity_ViewBinding(ForgetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_code, "field 'iv_clear_phone_code' and method 'onClick'");
    target.iv_clear_phone_code = Utils.castView(view, R.id.iv_clear_phone_code, "field 'iv_clear_phone_code'", ImageView.class);
    viewIvClearPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'bt_getcode' and method 'onClick'");
    target.bt_getcode = Utils.castView(view, R.id.bt_getcode, "field 'bt_getcode'", CountDownNewButton.class);
    viewBtGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    target.tv_code_error = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tv_code_error'", TextView.class);
    target.tv_code_to_phone = Utils.findRequiredViewAsType(source, R.id.tv_code_to_phone, "field 'tv_code_to_phone'", TextView.class);
    target.forget_title = Utils.findRequiredViewAsType(source, R.id.forget_title, "field 'forget_title'", TextView.class);
    // The back icon gets only a click binding and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references. A null bt_getcode is what
    // stopCountDown checks for.
    target.tv_next = null;
    target.tv_contact = null;
    target.et_phone_code = null;
    target.et_code = null;
    target.iv_clear_phone_code = null;
    target.bt_getcode = null;
    target.ll_phone_code = null;
    target.tv_code_error = null;
    target.tv_code_to_phone = null;
    target.forget_title = null;

    // Listeners are removed through the saved view fields, since the activity's own fields are
    // already null by this point.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewIvClearPhoneCode.setOnClickListener(null);
    viewIvClearPhoneCode = null;
    viewBtGetcode.setOnClickListener(null);
    viewBtGetcode = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
