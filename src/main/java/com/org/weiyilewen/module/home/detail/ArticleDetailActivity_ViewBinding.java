/*
 * Binds the article detail screen's views into fields of ArticleDetailActivity and sends clicks
 * from ten views to the activity's one onClick method, each through a DebouncingOnClickListener.
 * The constructor does all the lookups and listener setup, and unbind undoes both. It nulls the
 * fields, detaches every listener and can run only once.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

/**
 * @Description 文章详情
 */

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null on unbind so that a second unbind is detected.
   */
  private ArticleDetailActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; this includes back, more,
   * comment and empty-back, which have no field on the activity.
   */
  private View ivAvatarView;
  private View tvTitleView;
  private View ivFollowView;
  private View ivFavorView;
  private View ivCollectView;
  private View ivEmptyMoreView;
  private View ivBackView;
  private View ivMoreView;
  private View tvCommentView;
  private View ivEmptyBackView;

  /**
   * Searches the activity's whole window by using its decor view as the root.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each value is copied to its own field before the next
    // lookup replaces it.
    View view;
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    // findRequiredView throws when the id is missing, and castView throws when the view has the
    // wrong type; the description text is used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'iv_follow' and method 'onClick'");
    target.iv_follow = Utils.castView(view, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field and no click handler are looked up and cast in one step.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'iv_favor' and method 'onClick'");
    target.iv_favor = Utils.castView(view, R.id.iv_favor, "field 'iv_favor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_empty_more, "field 'iv_empty_more' and method 'onClick'");
    target.iv_empty_more = Utils.castView(view, R.id.iv_empty_more, "field 'iv_empty_more'", ImageView.class);
    ivEmptyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next three have no field on the activity; they are only wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty_back, "method 'onClick'");
    ivEmptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared first while the remaining steps still reach the
    // activity.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.rl_toolbar = null;
    target.ll_toolbar = null;
    target.iv_avatar = null;
    target.tv_title = null;
    target.iv_follow = null;
    target.ll_root = null;
    target.ll_comment = null;
    target.ll_empty = null;
    target.iv_favor = null;
    target.iv_collect = null;
    target.sl_pull = null;
    target.rv_comment = null;
    target.iv_empty = null;
    target.iv_empty_more = null;

    // Each listener captures the activity, so it is removed before the stored view reference is
    // dropped.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivEmptyMoreView.setOnClickListener(null);
    ivEmptyMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivEmptyBackView.setOnClickListener(null);
    ivEmptyBackView = null;
  }
}
