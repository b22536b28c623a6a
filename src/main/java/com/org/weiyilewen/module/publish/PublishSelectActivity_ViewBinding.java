/*
 * Connects the publish chooser's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor looks each view up by id. Fields get the views they name, and clickable
 * views get debounced listeners that all call the activity's single onClick. References to the
 * clickable views are kept so unbind can detach their listeners after clearing the activity's
 * fields; unbind works only once.
 */
package com.org.weiyilewen.module.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PublishSelectActivity_ViewBinding implements Unbinder {
  private PublishSelectActivity target;

  /**
   * These references let unbind remove listeners even from views that have no field on the
   * activity.
   */
  private View ll_publish_live_view;

  private View ll_publish_video_view;

  private View ll_publish_bbs_view;

  private View iv_close_view;

  private View ll_publish_meeting_view;

  private View iv_publish_news_0_view;

  private View iv_publish_news_1_view;

  private View iv_publish_news_3_view;

  /**
   * Without an explicit root, views are searched from the window's decor view, so the content
   * layout must already be set.
   */
  public PublishSelectActivity_ViewBinding(PublishSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishSelectActivity_ViewBinding(final PublishSelectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is not in the
    // layout, so a renamed id breaks binding at startup.
    target.fl_publish = Utils.findRequiredViewAsType(source, R.id.fl_publish, "field 'fl_publish'", FrameLayout.class);
    target.iv_publish_2 = Utils.findRequiredViewAsType(source, R.id.iv_publish_2, "field 'iv_publish_2'", ImageView.class);
    // The description names both the field and onClick, because this view is stored on the
    // activity and also made clickable.
    view = Utils.findRequiredView(source, R.id.ll_publish_live, "field 'll_publish_live' and method 'onClick'");
    target.ll_publish_live = Utils.castView(view, R.id.ll_publish_live, "field 'll_publish_live'", LinearLayout.class);
    ll_publish_live_view = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding, so a double tap does
    // not open an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row is only stored on the activity and gets no listener; onClick has no case for it.
    target.ll_publish_post = Utils.findRequiredViewAsType(source, R.id.ll_publish_post, "field 'll_publish_post'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_video, "field 'll_publish_video' and method 'onClick'");
    target.ll_publish_video = Utils.castView(view, R.id.ll_publish_video, "field 'll_publish_video'", LinearLayout.class);
    ll_publish_video_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_bbs, "field 'll_publish_bbs' and method 'onClick'");
    target.ll_publish_bbs = Utils.castView(view, R.id.ll_publish_bbs, "field 'll_publish_bbs'", LinearLayout.class);
    ll_publish_bbs_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ck_disclaimer = Utils.findRequiredViewAsType(source, R.id.ck_disclaimer, "field 'ck_disclaimer'", CheckBox.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    // Close, meeting and the three news buttons have no activity field; they are found only to
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    iv_close_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_meeting, "method 'onClick'");
    ll_publish_meeting_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_news_0, "method 'onClick'");
    iv_publish_news_0_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_news_1, "method 'onClick'");
    iv_publish_news_1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_news_3, "method 'onClick'");
    iv_publish_news_3_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishSelectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer hold the views after unbinding.
    target.fl_publish = null;
    target.iv_publish_2 = null;
    target.ll_publish_live = null;
    target.ll_publish_post = null;
    target.ll_publish_video = null;
    target.ll_publish_bbs = null;
    target.ck_disclaimer = null;
    target.tv_disclaimer = null;

    // Detaches each listener so the views stop pointing back at the activity, then drops the view
    // references.
    ll_publish_live_view.setOnClickListener(null);
    ll_publish_live_view = null;
    ll_publish_video_view.setOnClickListener(null);
    ll_publish_video_view = null;
    ll_publish_bbs_view.setOnClickListener(null);
    ll_publish_bbs_view = null;
    iv_close_view.setOnClickListener(null);
    iv_close_view = null;
    ll_publish_meeting_view.setOnClickListener(null);
    ll_publish_meeting_view = null;
    iv_publish_news_0_view.setOnClickListener(null);
    iv_publish_news_0_view = null;
    iv_publish_news_1_view.setOnClickListener(null);
    iv_publish_news_1_view = null;
    iv_publish_news_3_view.setOnClickListener(null);
    iv_publish_news_3_view = null;
  }
}
