/*
 * Binds ForgetPassActivity's title, save and skip texts, password field and eye checkbox from a
 * layout. It routes clicks on save, skip and the back icon into the activity's onClick. The
 * constructor fails at once if any view is missing from the layout or has the wrong type. The
 * three clickable views are kept so unbind can remove their listeners. unbind also sets the
 * activity's bound fields to null and may run only once.
 */
package com.org.weiyilewen.module.login.forget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View view7f0a0ea8;

  private View view7f0a0ede;

  private View view7f0a0592;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    // Save and skip need both a field and a listener, so each raw view is fetched, cast into its
    // field and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f0a0ea8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_pass, "field 'tv_skip_pass' and method 'onClick'");
    target.tv_skip_pass = Utils.castView(view, R.id.tv_skip_pass, "field 'tv_skip_pass'", TextView.class);
    view7f0a0ede = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password field and eye checkbox get no click listeners here; the activity attaches its
    // own watcher and check listener in initListener.
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
    // Only a listener is bound for the back icon; the activity has no matching field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // Throws on a repeated call, before any of the listener views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_2 = null;
    target.tv_save = null;
    target.tv_skip_pass = null;
    target.et_pass = null;
    target.cb_eye = null;

    view7f0a0ea8.setOnClickListener(null);
    view7f0a0ea8 = null;
    view7f0a0ede.setOnClickListener(null);
    view7f0a0ede = null;
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
  }
}
