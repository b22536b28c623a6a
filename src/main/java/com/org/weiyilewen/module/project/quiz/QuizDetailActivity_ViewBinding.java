/*
 * Finds each view of the quiz detail screen under a root view and assigns it to the matching field
 * of the activity. It wires two views, the back image and the upload button, to the activity's
 * onClick through debouncing listeners. Any missing id or wrong view type fails inside the
 * constructor. unbind nulls every field and detaches both listeners, and it may be called only
 * once.
 */
package com.org.weiyilewen.module.project.quiz;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class QuizDetailActivity_ViewBinding implements Unbinder {
  private QuizDetailActivity target;

  private View view2131363218;

  private View view2131365689;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public QuizDetailActivity_ViewBinding(QuizDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizDetailActivity_ViewBinding(final QuizDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sv_full = Utils.findRequiredViewAsType(source, R.id.sv_full, "field 'sv_full'", ScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The untyped lookup is needed because this view is both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so unbind can later detach this listener, which holds the activity.
    view2131363218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Bound as a WebView despite the field name, so the layout entry under this id must be a
    // WebView.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", WebView.class);
    // The upload button also forwards to onClick; that single method tells the two views apart by
    // their id.
    view = Utils.findRequiredView(source, R.id.tv_upload_case, "field 'tv_upload_case' and method 'onClick'");
    target.tv_upload_case = Utils.castView(view, R.id.tv_upload_case, "field 'tv_upload_case'", TextView.class);
    view2131365689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rl_bottom is only looked up; no listener is attached to it.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuizDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_full = null;
    target.rl_title = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_tag = null;
    target.tv_upload_case = null;
    target.rl_bottom = null;

    // Both stored views drop their listeners, so neither keeps the activity reachable after
    // unbinding.
    view2131363218.setOnClickListener(null);
    view2131363218 = null;
    view2131365689.setOnClickListener(null);
    view2131365689 = null;
  }
}
