/*
 * Binds the activity's five view fields to views found by id and clears them again on unbind. The
 * one-argument constructor looks them up in the window's decor view. findRequiredViewAsType fails
 * if a view is missing or of the wrong type, and the quoted field name goes into the message. No
 * listeners are set here; the activity registers its own clicks.
 */
package com.org.weiyilewen.module.customerservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.detail, "field 'details'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'",ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'",ImageView.class);

  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.title = null;
    target.details = null;
    target.img = null;
    target.iv_back = null;
  }
}
