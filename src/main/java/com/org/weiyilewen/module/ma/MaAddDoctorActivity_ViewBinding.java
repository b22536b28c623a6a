/*
 * Connects MaAddDoctorActivity's annotated fields to views in its layout and sends clicks on the
 * back view to the activity's onClick through a debouncing listener. unbind clears every field and
 * detaches that listener, and it throws if it is called a second time.
 */
package com.org.weiyilewen.module.ma;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MaAddDoctorActivity_ViewBinding implements Unbinder {
  /**
   * This is cleared by unbind, and a null value marks the bindings as already released.
   */
  private MaAddDoctorActivity target;

  /**
   * Only the back view is held here, because it is the only view that gets a listener in this
   * class.
   */
  private View ivBackView;

  public MaAddDoctorActivity_ViewBinding(MaAddDoctorActivity target) {
    // The decor view is the search root, so the layout has to be set before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public MaAddDoctorActivity_ViewBinding(final MaAddDoctorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Back clicks pass through this debouncing listener and then through AntiShake inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // tv_confirm is bound but gets no listener here; the activity attaches its own debounced
    // listener in initListener.
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    MaAddDoctorActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_hospital = null;
    target.tv_confirm = null;
    target.tv_top_title = null;
    target.tv_tips = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
