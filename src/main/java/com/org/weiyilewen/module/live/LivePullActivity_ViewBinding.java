/*
 * Connects LivePullActivity to its layout. The two-argument constructor looks up each required
 * view by resource id and stores it in the activity's fields. It also attaches debounced click
 * listeners, and each one forwards to the activity's single onClick(View). The six clickable views
 * are also kept in this object's own fields so that unbind() can detach their listeners later.
 * unbind() clears both the activity's view fields and those listeners, and it may run only once
 * because a second call throws.
 */
package com.org.weiyilewen.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.tencent.qcloud.tuikit.tuigift.view.like.TUIGiftHeartLayout;
import com.tencent.qcloud.tuikit.tuiplayer.view.custom.ContainerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePullActivity_ViewBinding implements Unbinder {
  private LivePullActivity target;

  private View tvFollowView;

  private View ivBackView;

  private View llFavorView;

  private View llUserInfoView;

  private View ivMoreView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this constructor runs.
   */
  public LivePullActivity_ViewBinding(LivePullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an exception naming the field or method when the id is absent
   * from source. A layout missing any of these ids therefore stops binding here instead of leaving
   * a null field.
   */
  public LivePullActivity_ViewBinding(final LivePullActivity target, View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // tv_follow is both a field and a click target. It is looked up once, cast to TextView, and
    // also kept in tvFollowView so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, which hands
    // the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayRenderView = Utils.findRequiredViewAsType(source, R.id.play_tx_cloud_view, "field 'mPlayRenderView'", TXCloudVideoView.class);
    target.container_view = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'container_view'", ContainerView.class);
    target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", TUIGiftHeartLayout.class);
    target.tv_praise_num = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tv_praise_num'", TextView.class);
    target.ll_no_live = Utils.findRequiredViewAsType(source, R.id.ll_no_live, "field 'll_no_live'", LinearLayout.class);
    target.rl_living = Utils.findRequiredViewAsType(source, R.id.rl_living, "field 'rl_living'", RelativeLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // The remaining five views have no activity field. They are looked up only to attach
    // listeners, and this binding holds the only reference to each of them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favor, "method 'onClick'");
    llFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing. A second unbind() then hits
    // the null check and throws instead of touching state that is already cleared.
    LivePullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_user_name = null;
    target.tv_follow = null;
    target.mPlayRenderView = null;
    target.container_view = null;
    target.heart_layout = null;
    target.tv_praise_num = null;
    target.ll_no_live = null;
    target.rl_living = null;
    target.iv_bg = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that point back at target.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFavorView.setOnClickListener(null);
    llFavorView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
