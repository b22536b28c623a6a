/*
 * Binds the post-writing screen to its layout with Butter Knife. The constructor fills eight
 * activity fields (text box, topic label, root layout, emoji button and panel, add-post button,
 * publish button and picture list) and gives six views click listeners that all lead to the
 * activity's onClick. The clickable views are kept here for unbind, which detaches their
 * listeners, clears the fields and may be called only once.
 */
package com.org.weiyilewen.module.publish.bbs;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.org.weiyilewen.views.MyRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PublishBBSActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private PublishBBSActivity target;

  /**
   * The view_ fields hold the six views that got listeners; iv_back, ll_topic and iv_add_pic are
   * clickable but have no activity field.
   */
  private View view_iv_add_emoji;

  private View view_tv_publish;

  private View view_iv_back;

  private View view_ll_topic;

  private View view_iv_add_pic;

  private View view_tv_add_bbs;

  @UiThread
  public PublishBBSActivity_ViewBinding(PublishBBSActivity target) {
    // Looks up from the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBBSActivity_ViewBinding(final PublishBBSActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EmojiEditText.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    // rootView is the layout with id ll_bbs, typed only as ViewGroup.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_bbs, "field 'rootView'", ViewGroup.class);
    // The emoji button is found once here to fill its field and again further down to attach its
    // listener; both lookups throw if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_add_emoji, "field 'iv_add_emoji' and method 'onClick'");
    target.iv_add_emoji = Utils.castView(view, R.id.iv_add_emoji, "field 'iv_add_emoji'", ImageView.class);
    target.emojicons = Utils.findRequiredViewAsType(source, R.id.emojicons, "field 'emojicons'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_bbs, "field 'tv_add_bbs' and method 'onClick'");
    target.tv_add_bbs = Utils.castView(view, R.id.tv_add_bbs, "field 'tv_add_bbs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    // MyRecyclerView must be the layout's actual class for this class-checked lookup to succeed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_emoji, "method 'onClick'");
    view_iv_add_emoji = view;
    // Each debouncing listener passes the tapped view to onClick, which has to branch on its id;
    // taps arriving before the main thread has handled the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view_tv_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    view_ll_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onClick'");
    view_iv_add_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bbs, "method 'onClick'");
    view_tv_add_bbs = view;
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
    // The target is taken and nulled before any clearing, so a repeated call fails at once.
    PublishBBSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tv_topic = null;
    target.rootView = null;
    target.iv_add_emoji = null;
    target.emojicons = null;
    target.tv_add_bbs = null;
    target.tv_publish = null;
    target.mRecyclerView = null;

    // Removing the listeners matters because each captures the activity, which the views would
    // otherwise keep reachable.
    view_iv_add_emoji.setOnClickListener(null);
    view_iv_add_emoji = null;
    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_ll_topic.setOnClickListener(null);
    view_ll_topic = null;
    view_iv_add_pic.setOnClickListener(null);
    view_iv_add_pic = null;
    view_tv_add_bbs.setOnClickListener(null);
    view_tv_add_bbs = null;
  }
}
