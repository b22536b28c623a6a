/*
 * Connects InviteActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each required view by id, stores it on the activity, and hooks iv_back, tv_to_detail
 * and tv_invite to InviteActivity.onClick through DebouncingOnClickListener. unbind reverses this:
 * it nulls every bound field and detaches the three listeners. It may be called only once per
 * binding.
 */
package com.org.weiyilewen.module.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * view7f0805af, view7f0805c2 and view7f0805ab keep the three clickable views so that unbind can
   * remove their listeners.
   */
  private View view7f0805af;

  private View view7f0805c2;

  private View view7f0805ab;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has another type, and the quoted field
    // name goes into that error message.
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_reward_1 = Utils.findRequiredViewAsType(source, R.id.iv_reward_1, "field 'iv_reward_1'", ImageView.class);
    target.iv_reward_2 = Utils.findRequiredViewAsType(source, R.id.iv_reward_2, "field 'iv_reward_2'", ImageView.class);
    target.iv_reward_3 = Utils.findRequiredViewAsType(source, R.id.iv_reward_3, "field 'iv_reward_3'", ImageView.class);
    target.tv_reward_1_title = Utils.findRequiredViewAsType(source, R.id.tv_reward_1_title, "field 'tv_reward_1_title'", TextView.class);
    target.tv_reward_2_title = Utils.findRequiredViewAsType(source, R.id.tv_reward_2_title, "field 'tv_reward_2_title'", TextView.class);
    target.tv_reward_3_title = Utils.findRequiredViewAsType(source, R.id.tv_reward_3_title, "field 'tv_reward_3_title'", TextView.class);
    target.tv_reward_1_content = Utils.findRequiredViewAsType(source, R.id.tv_reward_1_content, "field 'tv_reward_1_content'", TextView.class);
    target.tv_reward_2_content = Utils.findRequiredViewAsType(source, R.id.tv_reward_2_content, "field 'tv_reward_2_content'", TextView.class);
    target.tv_reward_3_content = Utils.findRequiredViewAsType(source, R.id.tv_reward_3_content, "field 'tv_reward_3_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0805af = view;
    // All three listeners forward to the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_detail, "method 'onClick'");
    view7f0805c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    view7f0805ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rule = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_reward_1 = null;
    target.iv_reward_2 = null;
    target.iv_reward_3 = null;
    target.tv_reward_1_title = null;
    target.tv_reward_2_title = null;
    target.tv_reward_3_title = null;
    target.tv_reward_1_content = null;
    target.tv_reward_2_content = null;
    target.tv_reward_3_content = null;

    // Clearing the listeners means the views no longer reach the activity through these callbacks
    // after unbind.
    view7f0805af.setOnClickListener(null);
    view7f0805af = null;
    view7f0805c2.setOnClickListener(null);
    view7f0805c2 = null;
    view7f0805ab.setOnClickListener(null);
    view7f0805ab = null;
  }
}
