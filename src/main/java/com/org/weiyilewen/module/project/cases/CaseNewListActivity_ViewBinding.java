/*
 * Binds the case-list activity's views to its fields and sends clicks on the five status tabs and
 * the back icon to the activity's onClick, using ButterKnife's lookup helpers and
 * DebouncingOnClickListener. The single-argument constructor searches the window's decor view, and
 * the two-argument one searches whatever root it is given. Listener-bearing views are also held
 * privately here so that unbind can detach their listeners. unbind clears everything, and a second
 * call throws.
 */
package com.org.weiyilewen.module.project.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CaseNewListActivity_ViewBinding implements Unbinder {
  private CaseNewListActivity target;

  /**
   * These views are kept here so that unbind can still remove their click listeners after the
   * matching activity fields have been nulled.
   */
  private View statusAllView;
  private View statusUnsubmitView;
  private View statusRevokeView;
  private View statusReviewView;
  private View statusPassView;

  /**
   * The back icon has no field on the activity and is held only so that its listener can be
   * removed on unbind.
   */
  private View backView;

  public CaseNewListActivity_ViewBinding(CaseNewListActivity target) {
    // The lookup root is the whole window, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CaseNewListActivity_ViewBinding(final CaseNewListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes this throw, and the quoted text names the field in
    // that error.
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_cases = Utils.findRequiredViewAsType(source, R.id.rv_cases, "field 'rv_cases'", RecyclerView.class);
    // The lookup and the cast are done separately so that the error text can name both the field
    // and the onClick method bound to it.
    target.tv_status_all = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_all, "field 'tv_status_all' and method 'onClick'"), R.id.tv_status_all, "field 'tv_status_all'", TextView.class);
    statusAllView = target.tv_status_all;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    statusAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six bound views share one handler, so onClick must tell them apart by the view it
        // receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.tv_status_unsubmit = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_unsubmit, "field 'tv_status_unsubmit' and method 'onClick'"), R.id.tv_status_unsubmit, "field 'tv_status_unsubmit'", TextView.class);
    statusUnsubmitView = target.tv_status_unsubmit;
    statusUnsubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status_revoke = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_revoke, "field 'tv_status_revoke' and method 'onClick'"), R.id.tv_status_revoke, "field 'tv_status_revoke'", TextView.class);
    statusRevokeView = target.tv_status_revoke;
    statusRevokeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status_review = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_review, "field 'tv_status_review' and method 'onClick'"), R.id.tv_status_review, "field 'tv_status_review'", TextView.class);
    statusReviewView = target.tv_status_review;
    statusReviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status_pass = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_pass, "field 'tv_status_pass' and method 'onClick'"), R.id.tv_status_pass, "field 'tv_status_pass'", TextView.class);
    statusPassView = target.tv_status_pass;
    statusPassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.rl_to_search = Utils.findRequiredViewAsType(source, R.id.rl_to_search, "field 'rl_to_search'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This view is looked up only to attach the click handler and is not stored on the activity.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseNewListActivity target = this.target;
    // A null target marks the binding as already released, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that any later unbind call hits the check
    // above.
    this.target = null;

    target.sl_pull = null;
    target.rv_cases = null;
    target.tv_status_all = null;
    target.tv_status_unsubmit = null;
    target.tv_status_revoke = null;
    target.tv_status_review = null;
    target.tv_status_pass = null;
    target.tv_sub_title = null;
    target.rl_to_search = null;
    target.tabs = null;
    target.et_search = null;

    // The listeners are removed because each anonymous listener captures the activity.
    statusAllView.setOnClickListener(null);
    statusAllView = null;
    statusUnsubmitView.setOnClickListener(null);
    statusUnsubmitView = null;
    statusRevokeView.setOnClickListener(null);
    statusRevokeView = null;
    statusReviewView.setOnClickListener(null);
    statusReviewView = null;
    statusPassView.setOnClickListener(null);
    statusPassView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
