/*
 * Connects PublishLongVideoActivity to its layout. The constructor looks up views by id and stores
 * nine of them in the activity's fields. It also sends clicks on eight views to the activity's
 * single onClick(View) method, and unbind() undoes all of this. Every view that gets a click
 * handler is also kept in this object's own fields so its listener can be removed later, including
 * four views the activity never holds. The binding must be created after the activity's layout is
 * in place, and unbind() may run only once; a second call throws.
 */
package com.org.weiyilewen.module.publish.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PublishLongVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private PublishLongVideoActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the last four of these fields have no
   * matching field on the activity.
   */
  private View tvPublishView;
  private View ivCustomCoverView;
  private View tvEditVideoView;
  private View ivBackView;
  private View tvUpVideoView;
  private View llContentTypeView;
  private View llTopicView;
  private View tvPlayVideoView;

  public PublishLongVideoActivity_ViewBinding(PublishLongVideoActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PublishLongVideoActivity_ViewBinding(final PublishLongVideoActivity target, View source) {
    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    // A required lookup throws when the id is absent, and the description text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    tvPublishView = view;
    // The debouncing listener drops rapid repeat taps, so they do not each reach onClick; every
    // bound view forwards to the same onClick, which must tell views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_custom_cover, "field 'iv_custom_cover' and method 'onClick'");
    target.iv_custom_cover = Utils.castView(view, R.id.iv_custom_cover, "field 'iv_custom_cover'", ImageView.class);
    ivCustomCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content_type = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tv_content_type'", TextView.class);
    target.tv_up_cover = Utils.findRequiredViewAsType(source, R.id.tv_up_cover, "field 'tv_up_cover'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_video, "field 'tv_edit_video' and method 'onClick'");
    target.tv_edit_video = Utils.castView(view, R.id.tv_edit_video, "field 'tv_edit_video'", TextView.class);
    tvEditVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back and the three views after it are bound for clicks only and are never assigned to
    // activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_video, "method 'onClick'");
    tvUpVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_type, "method 'onClick'");
    llContentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_video, "method 'onClick'");
    tvPlayVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishLongVideoActivity target = this.target;
    // Copying target into a local and nulling the field first makes unbind single-use: a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;
    target.tv_publish = null;
    target.tv_topic = null;
    target.iv_custom_cover = null;
    target.tv_content_type = null;
    target.tv_up_cover = null;
    target.progress_bar = null;
    target.tv_edit_video = null;

    // Removing the listeners stops these views from referencing anonymous listeners that still
    // capture the activity.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivCustomCoverView.setOnClickListener(null);
    ivCustomCoverView = null;
    tvEditVideoView.setOnClickListener(null);
    tvEditVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpVideoView.setOnClickListener(null);
    tvUpVideoView = null;
    llContentTypeView.setOnClickListener(null);
    llContentTypeView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    tvPlayVideoView.setOnClickListener(null);
    tvPlayVideoView = null;
  }
}
