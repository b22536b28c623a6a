/*
 * Connects InputPhonesActivity to its layout. The constructor resolves each required view beneath
 * a root, assigns it to the matching activity field, and hooks eleven clickable views to the
 * activity's one onClick(View), which must branch on the view id. The clickable views are also
 * stored in fields of this object, so unbind() can detach their listeners again. It is meant to be
 * built after the layout exists and unbound once; calling unbind() a second time throws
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

public class InputPhonesActivity_ViewBinding implements Unbinder {
  private InputPhonesActivity target;

  /**
   * These fields are kept only for clearing listeners in unbind(). iv_back, tv_forget_pass and
   * tv_login_wx are reachable from nowhere else, since the activity gets no field for them.
   */
  private View view7f0a0e3b;

  private View view7f0a0e72;

  private View view7f0a05a7;

  private View view7f0a05a6;

  private View view7f0a011f;

  private View view7f0a0e40;

  private View view7f0a0e1c;

  private View view7f0a08d5;

  private View view7f0a0592;

  private View view7f0a0dd3;

  private View view7f0a0e1d;

  public InputPhonesActivity_ViewBinding(InputPhonesActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public InputPhonesActivity_ViewBinding(InputPhonesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, naming the field and method from
    // the quoted text. castView then throws if the view is not the requested class.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0a0e3b = view;
    // Clicks pass through DebouncingOnClickListener, which discards a click arriving while an
    // earlier debounced click is pending, then reach the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and type-checked in a single call and get no listener.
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
    // The widget declared for bt_getcode must be a CountDownNewButton, or castView throws here.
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
    view = Utils.findRequiredView(source, R.id.tv_login_change, "field 'tv_login_change' and method 'onClick'");
    // tv_login_change is cast to LinearLayout despite its prefix, so the layout must use a
    // LinearLayout for this id; a TextView there would throw.
    target.tv_login_change = Utils.castView(view, R.id.tv_login_change, "field 'tv_login_change'", LinearLayout.class);
    view7f0a0e1c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // psimg and pstext are bound as fields only, with no click handling.
    target.psimg = Utils.findRequiredViewAsType(source, R.id.psimg, "field 'psimg'", ImageView.class);
    target.pstext = Utils.findRequiredViewAsType(source, R.id.pstext, "field 'pstext'", TextView.class);
    // phlayout is both an activity field and a click source, so unbind() clears it in both places.
    view = Utils.findRequiredView(source, R.id.phlayout, "field 'phlayout' and method 'onClick'");
    target.phlayout = Utils.castView(view, R.id.phlayout, "field 'phlayout'", LinearLayout.class);
    view7f0a08d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a click-only binding: the quoted text names just the method, and this object's field
    // is the view's only reference.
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
    // Clearing target first makes a repeated unbind() fail the null check immediately rather than
    // touching fields that are already null.
    InputPhonesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the detached view tree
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
    target.tv_login_change = null;
    target.psimg = null;
    target.pstext = null;
    target.phlayout = null;

    // Each anonymous listener captured the activity, so removing it cuts the link from the view
    // back to the activity before the field itself is dropped.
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
    view7f0a0e1c.setOnClickListener(null);
    view7f0a0e1c = null;
    view7f0a08d5.setOnClickListener(null);
    view7f0a08d5 = null;
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0dd3.setOnClickListener(null);
    view7f0a0dd3 = null;
    view7f0a0e1d.setOnClickListener(null);
    view7f0a0e1d = null;
  }
}
