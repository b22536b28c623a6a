/*
 * Connects InputPhoneActivity to its layout. The constructor finds each required view under a root
 * view, assigns it to the matching activity field, and hooks nine clickable views to the
 * activity's single onClick(View), which must then branch on the view id. The clickable views are
 * also kept in this object's own fields, so that unbind() can later take their listeners off.
 * Build it once the layout exists, then call unbind() once; a second call throws
 * IllegalStateException.
 */
package com.org.weiyilewen.module.login.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.yanzhengma.CountDownNewButton;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  private InputPhoneActivity target;

  /**
   * These fields exist only so that unbind() can clear the listeners. iv_back, tv_forget_pass and
   * tv_login_wx have no activity field at all, so this object holds their only reference here.
   */
  private View view7f0a0e3b;

  private View view7f0a0e72;

  private View view7f0a05a7;

  private View view7f0a05a6;

  private View view7f0a011f;

  private View view7f0a0e40;

  private View view7f0a0592;

  private View view7f0a0dd3;

  private View view7f0a0e1d;

  public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public InputPhoneActivity_ViewBinding(InputPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source, and uses the quoted
    // text to name the field and method in its message. castView then checks the class, so a
    // layout that swaps the widget type fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0a0e3b = view;
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier debounced click
    // is still pending. Otherwise it forwards the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.tv_tcp = Utils.findRequiredViewAsType(source, R.id.tv_tcp, "field 'tv_tcp'", TextView.class);
    target.ck_privacy_policy = Utils.findRequiredViewAsType(source, R.id.ck_privacy_policy, "field 'ck_privacy_policy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'onClick'");
    target.tv_privacy_policy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    view7f0a0e72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_login_code = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'll_login_code'", LinearLayout.class);
    target.ll_login_pass = Utils.findRequiredViewAsType(source, R.id.ll_login_pass, "field 'll_login_pass'", LinearLayout.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_code, "field 'iv_clear_phone_code' and method 'onClick'");
    target.iv_clear_phone_code = Utils.castView(view, R.id.iv_clear_phone_code, "field 'iv_clear_phone_code'", ImageView.class);
    view7f0a05a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'iv_clear_phone' and method 'onClick'");
    target.iv_clear_phone = Utils.castView(view, R.id.iv_clear_phone, "field 'iv_clear_phone'", ImageView.class);
    view7f0a05a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
    target.tv_code_error = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tv_code_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'bt_getcode' and method 'onClick'");
    target.bt_getcode = Utils.castView(view, R.id.bt_getcode, "field 'bt_getcode'", CountDownNewButton.class);
    view7f0a011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_get_code, "field 'tv_not_get_code' and method 'onClick'");
    target.tv_not_get_code = Utils.castView(view, R.id.tv_not_get_code, "field 'tv_not_get_code'", TextView.class);
    view7f0a0e40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    // This view is bound for its click only: the quoted text names just the method, and the
    // activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onClick'");
    view7f0a0dd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onClick'");
    view7f0a0e1d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a second call fails the null check at once
    // instead of nulling the fields again.
    InputPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps the activity from holding the detached view tree
    // reachable.
    target.tv_next = null;
    target.tv_tcp = null;
    target.ck_privacy_policy = null;
    target.tv_privacy_policy = null;
    target.ll_login_code = null;
    target.ll_login_pass = null;
    target.et_phone_code = null;
    target.et_code = null;
    target.iv_clear_phone_code = null;
    target.et_phone = null;
    target.et_pass = null;
    target.iv_clear_phone = null;
    target.cb_eye = null;
    target.tv_code_error = null;
    target.bt_getcode = null;
    target.tv_not_get_code = null;
    target.et_invite_code = null;

    // Each anonymous listener captured the activity. Removing the listener cuts that link from a
    // view that may still be held elsewhere, and the field is then dropped too.
    view7f0a0e3b.setOnClickListener(null);
    view7f0a0e3b = null;
    view7f0a0e72.setOnClickListener(null);
    view7f0a0e72 = null;
    view7f0a05a7.setOnClickListener(null);
    view7f0a05a7 = null;
    view7f0a05a6.setOnClickListener(null);
    view7f0a05a6 = null;
    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a0e40.setOnClickListener(null);
    view7f0a0e40 = null;
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0dd3.setOnClickListener(null);
    view7f0a0dd3 = null;
    view7f0a0e1d.setOnClickListener(null);
    view7f0a0e1d = null;
  }
}
