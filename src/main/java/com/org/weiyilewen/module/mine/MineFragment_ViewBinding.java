/*
 * Wires MineFragment to its inflated layout. The constructor looks up each view by id in source
 * and stores most of them in the fragment's fields. It gives each clickable one a debouncing
 * listener that forwards the click to the single target.onClick. Clickable views are also kept in
 * this object's own view_ fields, so unbind can later detach each listener after nulling the
 * fragment's fields. The expected order is one construction with the fragment's root view, then a
 * single unbind before that view is dropped; a second unbind throws.
 */
package com.org.weiyilewen.module.mine;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.org.weiyilewen.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Each view_ field is a view given a click listener in the constructor, kept so unbind can
   * remove that listener. Some, like this one, have no matching fragment field, so the binding's
   * only reference to them is here.
   */
  private View view_ll_auth;

  private View view_ll_follow_2;

  /**
   * Views that are also fragment fields still need this separate copy. unbind nulls the fragment's
   * fields before it removes listeners, so it cannot reach the view through target.tv_edit_info.
   */
  private View view_tv_edit_info;

  private View view_ll_invite;

  private View view_ll_goto_identification;

  private View view_iv_scan;

  private View view_iv_cm_open;

  private View view_ll_mine_change_expert;

  private View view_ll_wallet;

  private View view_ll_my_publish_student;

  private View view_ll_mine_novice_helper;

  private View view_ll_mine_propose;

  private View view_ll_share_ma;

  private View view_tv_login;

  private View view_ll_user_info;

  private View view_ll_fen;

  private View view_ll_follow;

  private View view_ll_set;

  private View view_iv_icon;

  private View view_ll_live_center;

  private View view_ll_message;

  private View view_iv_qr_code;

  /**
   * Belongs to the id ll_collect, which is distinct from ll_collect_1 and ll_collect_2; each of
   * the three gets its own listener.
   */
  private View view_ll_collect;

  private View view_ll_favor;

  private View view_ll_point;

  private View view_ll_mine_live;

  private View view_ll_mine_video;

  private View view_ll_mine_news;

  private View view_ll_mine_bbs;

  private View view_ll_course_2;

  private View view_ll_collect_1;

  private View view_ll_collect_2;

  private View view_iv_service_center;

  /**
   * Must run on the main thread. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when source has no view with the id, and the quoted description goes
   * into that message. Every id listed here must therefore exist in the fragment's layout.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable holding the view just found, so the next castView or setOnClickListener
    // acts on it.
    View view;
    // Views that are only stored and never clicked are found and cast in one call. A layout view
    // of another type makes the cast fail with an exception naming the field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Views that are both stored and clicked are found with findRequiredView and then cast with
    // castView. The same object is read back from the fragment field later and given its listener.
    view = Utils.findRequiredView(source, R.id.iv_cm_open, "field 'iv_cm_open' and method 'onClick'");
    target.iv_cm_open = Utils.castView(view, R.id.iv_cm_open, "field 'iv_cm_open'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onClick'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_job_intro = Utils.findRequiredViewAsType(source, R.id.tv_job_intro, "field 'tv_job_intro'", TextView.class);
    target.tv_fen_num = Utils.findRequiredViewAsType(source, R.id.tv_fen_num, "field 'tv_fen_num'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    target.tv_favor_num = Utils.findRequiredViewAsType(source, R.id.tv_favor_num, "field 'tv_favor_num'", TextView.class);
    target.tv_collect_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tv_collect_num'", TextView.class);
    // Typed as plain View, so any kind of view under this id is accepted.
    target.v_more_2_2 = Utils.findRequiredViewAsType(source, R.id.v_more_2_2, "field 'v_more_2_2'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_my_publish_student, "field 'll_my_publish_student' and method 'onClick'");
    target.ll_my_publish_student = Utils.castView(view, R.id.ll_my_publish_student, "field 'll_my_publish_student'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_identification, "field 'll_goto_identification' and method 'onClick'");
    target.ll_goto_identification = Utils.castView(view, R.id.ll_goto_identification, "field 'll_goto_identification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tv_edit_info' and method 'onClick'");
    target.tv_edit_info = Utils.castView(view, R.id.tv_edit_info, "field 'tv_edit_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_propose, "field 'll_mine_propose' and method 'onClick'");
    target.ll_mine_propose = Utils.castView(view, R.id.ll_mine_propose, "field 'll_mine_propose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onClick'");
    target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_change_expert, "field 'll_mine_change_expert' and method 'onClick'");
    target.ll_mine_change_expert = Utils.castView(view, R.id.ll_mine_change_expert, "field 'll_mine_change_expert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_ma, "field 'll_share_ma' and method 'onClick'");
    target.ll_share_ma = Utils.castView(view, R.id.ll_share_ma, "field 'll_share_ma'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'onClick'");
    target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    target.v_zero = Utils.findRequiredViewAsType(source, R.id.v_zero, "field 'v_zero'", View.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'll_wallet' and method 'onClick'");
    target.ll_wallet = Utils.castView(view, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_live_center, "field 'll_live_center' and method 'onClick'");
    target.ll_live_center = Utils.castView(view, R.id.ll_live_center, "field 'll_live_center'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onClick'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    // The field name and the id differ here (mMsgUnread, msg_total_unread); renaming either one
    // means editing this line.
    target.mMsgUnread = Utils.findRequiredViewAsType(source, R.id.msg_total_unread, "field 'mMsgUnread'", TextView.class);
    // Nulled in unbind like the others, so fragment code that reads sl_pull after unbind sees
    // null.
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    // ll_my_posts and ll_mine_data are stored but get no listener in this class.
    target.ll_my_posts = Utils.findRequiredViewAsType(source, R.id.ll_my_posts, "field 'll_my_posts'", LinearLayout.class);
    target.ll_mine_data = Utils.findRequiredViewAsType(source, R.id.ll_mine_data, "field 'll_mine_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collect_1, "field 'll_collect_1' and method 'onClick'");
    target.ll_collect_1 = Utils.castView(view, R.id.ll_collect_1, "field 'll_collect_1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collect_2, "field 'll_collect_2' and method 'onClick'");
    target.ll_collect_2 = Utils.castView(view, R.id.ll_collect_2, "field 'll_collect_2'", LinearLayout.class);
    // Listeners start here. Ids used only for clicks are looked up directly and kept in a view_
    // field, never on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onClick'");
    view_ll_auth = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // by posting to the main thread. A second tap on any bound view before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view to the same target.onClick, so the fragment must
        // tell the views apart by id. The final parameter target is captured here, which is why
        // unbind removes these listeners.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_2, "method 'onClick'");
    view_ll_follow_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Read back from the tv_edit_info field set above, so that assignment must stay earlier in the
    // constructor. Otherwise view is null and setOnClickListener throws NullPointerException.
    view = target.tv_edit_info;
    view_tv_edit_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_invite;
    view_ll_invite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_goto_identification;
    view_ll_goto_identification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_scan takes clicks but has no fragment field, so it is found again in source.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view_iv_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.iv_cm_open;
    view_iv_cm_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_mine_change_expert;
    view_ll_mine_change_expert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_wallet;
    view_ll_wallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_my_publish_student;
    view_ll_my_publish_student = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like iv_scan, ll_mine_novice_helper is click-only with no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_mine_novice_helper, "method 'onClick'");
    view_ll_mine_novice_helper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_mine_propose;
    view_ll_mine_propose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_share_ma;
    view_ll_share_ma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener goes on the very object stored in target.tv_login, because view is read back
    // from that field rather than looked up again.
    view = target.tv_login;
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_user_info;
    view_ll_user_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_fen, ll_follow and ll_set are click-only ids found fresh in source and kept in their
    // view_ fields.
    view = Utils.findRequiredView(source, R.id.ll_fen, "method 'onClick'");
    view_ll_fen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    view_ll_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onClick'");
    view_ll_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.iv_icon;
    view_iv_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_live_center;
    view_ll_live_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From ll_message through ll_course_2, all ids except iv_qr_code are click-only and are found
    // fresh in source.
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view_ll_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.iv_qr_code;
    view_iv_qr_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view_ll_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favor, "method 'onClick'");
    view_ll_favor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onClick'");
    view_ll_point = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_live, "method 'onClick'");
    view_ll_mine_live = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_video, "method 'onClick'");
    view_ll_mine_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_news, "method 'onClick'");
    view_ll_mine_news = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_bbs, "method 'onClick'");
    view_ll_mine_bbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_2, "method 'onClick'");
    view_ll_course_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_collect_1 and ll_collect_2 were found earlier as typed fields, and their objects are
    // reused here for the listener.
    view = target.ll_collect_1;
    view_ll_collect_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = target.ll_collect_2;
    view_ll_collect_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener. Every view_ field is non-null once the constructor returns, and unbind relies
    // on that when it calls setOnClickListener(null) without checks.
    view = Utils.findRequiredView(source, R.id.iv_service_center, "method 'onClick'");
    view_iv_service_center = view;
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
    MineFragment target = this.target;
    // A repeated unbind fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so any later call trips the guard above even if one of those
    // steps throws.
    this.target = null;

    // Nulling the view fields stops the fragment referencing the torn-down layout; fragment code
    // reading them afterwards gets null.
    target.layout = null;
    target.iv_cm_open = null;
    target.iv_icon = null;
    target.tv_user_name = null;
    target.tv_job_intro = null;
    target.tv_fen_num = null;
    target.tv_follow_num = null;
    target.tv_favor_num = null;
    target.tv_collect_num = null;
    target.v_more_2_2 = null;
    target.ll_my_publish_student = null;
    target.tv_login = null;
    target.ll_goto_identification = null;
    target.tv_edit_info = null;
    target.ll_mine_propose = null;
    target.ll_user_info = null;
    target.ll_mine_change_expert = null;
    target.ll_share_ma = null;
    target.ll_invite = null;
    target.v_zero = null;
    target.ll_wallet = null;
    target.ll_live_center = null;
    target.iv_qr_code = null;
    target.mMsgUnread = null;
    target.sl_pull = null;
    target.ll_my_posts = null;
    target.ll_mine_data = null;
    target.ll_collect_1 = null;
    target.ll_collect_2 = null;

    // Listeners are removed through the view_ copies, since target's fields were nulled above.
    // Dropping each listener breaks the link from the view back to the fragment through the
    // captured target.
    view_ll_auth.setOnClickListener(null);
    view_ll_auth = null;
    view_ll_follow_2.setOnClickListener(null);
    view_ll_follow_2 = null;
    view_tv_edit_info.setOnClickListener(null);
    view_tv_edit_info = null;
    view_ll_invite.setOnClickListener(null);
    view_ll_invite = null;
    view_ll_goto_identification.setOnClickListener(null);
    view_ll_goto_identification = null;
    view_iv_scan.setOnClickListener(null);
    view_iv_scan = null;
    view_iv_cm_open.setOnClickListener(null);
    view_iv_cm_open = null;
    view_ll_mine_change_expert.setOnClickListener(null);
    view_ll_mine_change_expert = null;
    view_ll_wallet.setOnClickListener(null);
    view_ll_wallet = null;
    view_ll_my_publish_student.setOnClickListener(null);
    view_ll_my_publish_student = null;
    view_ll_mine_novice_helper.setOnClickListener(null);
    view_ll_mine_novice_helper = null;
    view_ll_mine_propose.setOnClickListener(null);
    view_ll_mine_propose = null;
    view_ll_share_ma.setOnClickListener(null);
    view_ll_share_ma = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_ll_user_info.setOnClickListener(null);
    view_ll_user_info = null;
    view_ll_fen.setOnClickListener(null);
    view_ll_fen = null;
    view_ll_follow.setOnClickListener(null);
    view_ll_follow = null;
    view_ll_set.setOnClickListener(null);
    view_ll_set = null;
    view_iv_icon.setOnClickListener(null);
    view_iv_icon = null;
    view_ll_live_center.setOnClickListener(null);
    view_ll_live_center = null;
    view_ll_message.setOnClickListener(null);
    view_ll_message = null;
    view_iv_qr_code.setOnClickListener(null);
    view_iv_qr_code = null;
    view_ll_collect.setOnClickListener(null);
    view_ll_collect = null;
    view_ll_favor.setOnClickListener(null);
    view_ll_favor = null;
    view_ll_point.setOnClickListener(null);
    view_ll_point = null;
    view_ll_mine_live.setOnClickListener(null);
    view_ll_mine_live = null;
    view_ll_mine_video.setOnClickListener(null);
    view_ll_mine_video = null;
    view_ll_mine_news.setOnClickListener(null);
    view_ll_mine_news = null;
    view_ll_mine_bbs.setOnClickListener(null);
    view_ll_mine_bbs = null;
    view_ll_course_2.setOnClickListener(null);
    view_ll_course_2 = null;
    view_ll_collect_1.setOnClickListener(null);
    view_ll_collect_1 = null;
    view_ll_collect_2.setOnClickListener(null);
    view_ll_collect_2 = null;
    // Last pair. A view_ field left null by a changed constructor would make its
    // setOnClickListener(null) throw NullPointerException.
    view_iv_service_center.setOnClickListener(null);
    view_iv_service_center = null;
  }
}
