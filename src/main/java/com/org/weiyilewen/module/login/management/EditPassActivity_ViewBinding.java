/*
 * Binds EditPassActivity's title, password field, eye checkbox, save text and forgot-password text
 * to its fields, and sends clicks on save, forgot-password and back to its onClick. tv_save and
 * tv_forget_pass are both fields and click targets. Each is found once, cast to TextView, and kept
 * as a view for its listener. unbind nulls all five fields and detaches all three listeners.
 */
package com.org.weiyilewen.module.login.management;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class EditPassActivity_ViewBinding implements Unbinder {
  private EditPassActivity target;

  /**
   * These three fields keep the clicked views so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view7f0903ec;

  private View view7f0904ab;

  private View view7f0901ab;

  /**
   * Searches the whole window through its decor view.
   */
  public EditPassActivity_ViewBinding(EditPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPassActivity_ViewBinding(final EditPassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'tv_forget_pass' and method 'onClick'");
    target.tv_forget_pass = Utils.castView(view, R.id.tv_forget_pass, "field 'tv_forget_pass'", TextView.class);
    view7f0904ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button needs no field, only its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPassActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_2 = null;
    target.et_pass = null;
    target.cb_eye = null;
    target.tv_save = null;
    target.tv_forget_pass = null;

    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0904ab.setOnClickListener(null);
    view7f0904ab = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
