/*
 * Fills PassActivity's view fields by looking each id up under a root view, and clears them again
 * on unbind. A second unbind is rejected.
 */
package com.org.weiyilewen.module.message.pass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  /**
   * Uses the activity window's decor view as the root, so all six ids must exist in the inflated
   * layout.
   */
  public PassActivity_ViewBinding(PassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassActivity_ViewBinding(PassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // so a layout mismatch fails here instead of later.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.passBg, "field 'imageView'", ImageView.class);
    target.saveimg = Utils.findRequiredViewAsType(source, R.id.saveimg, "field 'saveimg'", TextView.class);
    target.shareimg = Utils.findRequiredViewAsType(source, R.id.shareimg, "field 'shareimg'", TextView.class);
    target.pass_book = Utils.findRequiredViewAsType(source, R.id.pass_book, "field 'pass_book'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.passBgs = Utils.findRequiredViewAsType(source, R.id.passBgs, "field 'passBgs'", ImageView.class);
  }

  @Override
  public void unbind() {
    PassActivity target = this.target;
    // target is set to null just below, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is what the null check in
    // PassActivity's delayed runnable guards against.
    target.imageView = null;
    target.saveimg = null;
    target.shareimg = null;
    target.pass_book = null;
    target.iv_back = null;
    target.passBgs = null;
  }
}
