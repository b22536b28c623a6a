/*
 * Binds ForgetCodeActivity's view fields to the views of a layout. It routes clicks on the
 * get-code button, the customer-service text and the back icon into the activity's onClick. The
 * constructor looks up every view under the given root and fails at once if one is missing or of
 * the wrong type. It keeps the three clickable views so unbind can detach their listeners. unbind
 * can run only once: it clears the activity's fields and listeners, and a second call throws.
 */
package com.org.weiyilewen.module.login.forget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;

public class ForgetCodeActivity_ViewBinding implements Unbinder {
  private ForgetCodeActivity target;

  private View view7f0a011f;

  private View view7f0a0e40;

  private View view7f0a0592;

  public ForgetCodeActivity_ViewBinding(ForgetCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetCodeActivity_ViewBinding(final ForgetCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.pin_view = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pin_view'", Pinview.class);
    // The raw view is fetched and then cast, rather than fetched as a type, because the same view
    // is also kept for its click listener.
    view = Utils.findRequiredView(source, R.id.bt_getcode, "field 'bt_getcode' and method 'onClick'");
    target.bt_getcode = Utils.castView(view, R.id.bt_getcode, "field 'bt_getcode'", CountDownButton.class);
    view7f0a011f = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too close together, before
    // the activity's own AntiShake check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_code_to_phone = Utils.findRequiredViewAsType(source, R.id.tv_code_to_phone, "field 'tv_code_to_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_get_code, "field 'tv_not_get_code' and method 'onClick'");
    target.tv_not_get_code = Utils.castView(view, R.id.tv_not_get_code, "field 'tv_not_get_code'", TextView.class);
    view7f0a0e40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field in the activity; only its listener is bound.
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
    ForgetCodeActivity target = this.target;
    // A repeated call fails here, before it would reach the listener views that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_2 = null;
    target.pin_view = null;
    target.bt_getcode = null;
    target.tv_code_to_phone = null;
    target.tv_not_get_code = null;

    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a0e40.setOnClickListener(null);
    view7f0a0e40 = null;
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
  }
}
