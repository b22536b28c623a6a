/*
 * Connects CommentWebViewActivity's annotated fields and click handler to views found by id, and
 * unbind undoes those links.
 */
package com.org.weiyilewen.module.webview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CommentWebViewActivity_ViewBinding implements Unbinder {
  private CommentWebViewActivity target;

  private View viewBack;

  public CommentWebViewActivity_ViewBinding(CommentWebViewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public CommentWebViewActivity_ViewBinding(final CommentWebViewActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CornersWebView.class);
    target.pb_news = Utils.findRequiredViewAsType(source, R.id.pb_news, "field 'pb_news'", ProgressBar.class);
    View view;
    // view_back clicks are routed through DebouncingOnClickListener to target.onClick.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommentWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb_news = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
