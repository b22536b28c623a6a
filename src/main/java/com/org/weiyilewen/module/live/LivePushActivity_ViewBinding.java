/*
 * Connects a LivePushActivity to its layout through ButterKnife. The constructor looks up six
 * views by id and stores them in the activity's fields. It then puts click listeners on three more
 * views, and all of them forward to the activity's onClick. unbind undoes both steps and may run
 * only once per binding.
 */
package com.org.weiyilewen.module.live;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.qcloud.tuikit.tuipusher.view.custom.ContainerView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LivePushActivity_ViewBinding implements Unbinder {
  private LivePushActivity target;

  private View view_ll_flip_camera;

  private View view_tv_finish;

  private View view_ll_flip_cameras;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // Binding against the window's decor view lets any id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // description names the field in the message.
    target.mPushRenderView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPushRenderView'", TXCloudVideoView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_praise_num = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tv_praise_num'", TextView.class);
    target.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.container_view = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'container_view'", ContainerView.class);
    // The clickable views are kept in fields only so unbind can remove their listeners. The local
    // view variable is reused for each of them.
    view = Utils.findRequiredView(source, R.id.ll_flip_camera, "method 'onClick'");
    view_ll_flip_camera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share target.onClick, so the activity must tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view_tv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flip_cameras, "method 'onClick'");
    view_ll_flip_cameras = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushRenderView = null;
    target.tv_user_name = null;
    target.tv_praise_num = null;
    target.tv_view_num = null;
    target.iv_avatar = null;
    target.container_view = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view_ll_flip_camera.setOnClickListener(null);
    view_ll_flip_camera = null;
    view_tv_finish.setOnClickListener(null);
    view_tv_finish = null;
    view_ll_flip_cameras.setOnClickListener(null);
    view_ll_flip_cameras = null;
  }
}
