/*
 * Binds the enrollment activity's view fields to their layout ids and clears them again on unbind.
 */
package com.org.weiyilewen.module.patientenrollment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PatientEnrollmentActivity_ViewBinding implements Unbinder {
  private PatientEnrollmentActivity target;

  /**
   * With only the activity given, views are looked up under the window's decor view.
   */
  public PatientEnrollmentActivity_ViewBinding(PatientEnrollmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientEnrollmentActivity_ViewBinding(PatientEnrollmentActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name is
    // used in the error message when the view is missing.
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.patienname = Utils.findRequiredViewAsType(source, R.id.patienname, "field 'patienname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.beborn = Utils.findRequiredViewAsType(source, R.id.beborn, "field 'beborn'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.grouping = Utils.findRequiredViewAsType(source, R.id.grouping, "field 'grouping'", TextView.class);
    target.groupings = Utils.findRequiredViewAsType(source, R.id.groupings, "field 'groupings'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PatientEnrollmentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are no longer
    // needed.
    target.imgs = null;
    target.username = null;
    target.patienname = null;
    target.phone = null;
    target.age = null;
    target.beborn = null;
    target.code = null;
    target.no = null;
    target.yes = null;
    target.grouping = null;
    target.groupings = null;
    target.iv_back = null;
  }
}
