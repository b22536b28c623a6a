/*
 * Connects the activity's four annotated view fields to views found in the given layout, throwing
 * if any id is missing or has the wrong type. The one-argument constructor uses the activity's
 * decor view as that layout. unbind() sets the fields back to null.
 */
package com.org.weiyilewen.module.Identityverification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class IdentityVerificationActivity_ViewBinding implements Unbinder {
  private IdentityVerificationActivity target;

  public IdentityVerificationActivity_ViewBinding(IdentityVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityVerificationActivity_ViewBinding(IdentityVerificationActivity target,
      View source) {
    this.target = target;

    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentityVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw.
    this.target = null;

    target.yes = null;
    target.no = null;
    target.iv_back = null;
    target.text = null;
  }
}
