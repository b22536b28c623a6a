/*
 * Binds MeetingFragment's view fields by id in the constructor. Each lookup fails if the view is
 * missing or has another type. It also sends tv_jubao clicks to the fragment's onClick through a
 * debouncing listener. unbind reverses this: it sets every field to null and removes the click
 * listener. A second unbind throws, because the target reference is cleared on the first one.
 */
package com.org.weiyilewen.module.meeting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.ScrollableWebView;

public class MeetingFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private MeetingFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvJubaoView;

  @UiThread
  public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ScrollableWebView.class);
    target.pb_news = Utils.findRequiredViewAsType(source, R.id.pb_news, "field 'pb_news'", ProgressBar.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jubao, "field 'tv_jubao' and method 'onClick'");
    target.tv_jubao = Utils.castView(view, R.id.tv_jubao, "field 'tv_jubao'", TextView.class);
    tvJubaoView = view;
    // The debouncing listener passes clicks to onClick, which then applies its own AntiShake check
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingFragment target = this.target;
    // Fails fast on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.toolbar_title = null;
    target.webView = null;
    target.pb_news = null;
    target.rl_root = null;
    target.tv_jubao = null;

    // Removing the listener releases the last reference from the view back to the fragment.
    tvJubaoView.setOnClickListener(null);
    tvJubaoView = null;
  }
}
