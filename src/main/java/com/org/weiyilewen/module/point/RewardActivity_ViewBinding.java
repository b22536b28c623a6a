/*
 * Connects a RewardActivity to its layout. The constructor looks up the list and both text views
 * under the source view and stores them in the activity. It also routes clicks on the back and
 * invite views to RewardActivity.onClick. unbind undoes all of this and works only once.
 */
package com.org.weiyilewen.module.point;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  private View view7f0a0592;

  private View view7f0a0e01;

  public RewardActivity_ViewBinding(RewardActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.rv_rewards = Utils.findRequiredViewAsType(source, R.id.rv_rewards, "field 'rv_rewards'", RecyclerView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    // Clickable views are kept in fields so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    // Both listeners forward to the same onClick, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    view7f0a0e01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rewards = null;
    target.tv_1 = null;
    target.tv_2 = null;

    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0e01.setOnClickListener(null);
    view7f0a0e01 = null;
  }
}
