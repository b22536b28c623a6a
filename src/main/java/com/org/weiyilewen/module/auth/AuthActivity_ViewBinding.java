/*
 * Binds AuthActivity's view fields by id, wires the back button to onClick through a debouncing
 * listener, and clears all of these again in unbind.
 */
package com.org.weiyilewen.module.auth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View view7f0a0592;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_personal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'rl_personal'", RelativeLayout.class);
    target.rl_organization = Utils.findRequiredViewAsType(source, R.id.rl_organization, "field 'rl_organization'", RelativeLayout.class);
    target.tv_persion_title = Utils.findRequiredViewAsType(source, R.id.tv_persion_title, "field 'tv_persion_title'", TextView.class);
    target.tv_persion_desc = Utils.findRequiredViewAsType(source, R.id.tv_persion_desc, "field 'tv_persion_desc'", TextView.class);
    target.rv_persion_auth = Utils.findRequiredViewAsType(source, R.id.rv_persion_auth, "field 'rv_persion_auth'", RecyclerView.class);
    target.tv_organization_title = Utils.findRequiredViewAsType(source, R.id.tv_organization_title, "field 'tv_organization_title'", TextView.class);
    target.tv_organization_desc = Utils.findRequiredViewAsType(source, R.id.tv_organization_desc, "field 'tv_organization_desc'", TextView.class);
    target.rv_organization_auth = Utils.findRequiredViewAsType(source, R.id.rv_organization_auth, "field 'rv_organization_auth'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so unbind can detach the click listener.
    view7f0a0592 = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs; AntiShake in
    // onClick adds a second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_personal = null;
    target.rl_organization = null;
    target.tv_persion_title = null;
    target.tv_persion_desc = null;
    target.rv_persion_auth = null;
    target.tv_organization_title = null;
    target.tv_organization_desc = null;
    target.rv_organization_auth = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
  }
}
