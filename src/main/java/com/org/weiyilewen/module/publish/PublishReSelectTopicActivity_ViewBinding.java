/*
 * Connects PublishReSelectTopicActivity's layout to its fields and its click handler. The
 * constructor finds each view by id, assigns it to the matching activity field, and attaches
 * listeners that pass clicks on tv_publish, iv_clear and iv_close to onClick. It keeps the three
 * clickable views so that unbind can detach their listeners, and unbind clears every field the
 * constructor set.
 */
package com.org.weiyilewen.module.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PublishReSelectTopicActivity_ViewBinding implements Unbinder {
  private PublishReSelectTopicActivity target;

  private View tvPublishView;

  private View ivClearView;

  private View ivCloseView;

  @UiThread
  public PublishReSelectTopicActivity_ViewBinding(PublishReSelectTopicActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is the
    // lookup source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishReSelectTopicActivity_ViewBinding(final PublishReSelectTopicActivity target,
      View source) {
    this.target = target;

    target.fl_publish = Utils.findRequiredViewAsType(source, R.id.fl_publish, "field 'fl_publish'", FrameLayout.class);
    target.iv_publish_2 = Utils.findRequiredViewAsType(source, R.id.iv_publish_2, "field 'iv_publish_2'", ImageView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    View view;
    // The description string is used in the error raised when the required view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    tvPublishView = view;
    // Clicks are passed to the activity's single onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close has no activity field; only its view is kept, so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    PublishReSelectTopicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_publish = null;
    target.iv_publish_2 = null;
    target.sl_pull = null;
    target.et_search = null;
    target.rv_topic = null;
    target.tv_publish = null;
    target.iv_clear = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
