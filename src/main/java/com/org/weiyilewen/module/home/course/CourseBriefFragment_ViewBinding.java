/*
 * Connects CourseBriefFragment's fields to the views in its inflated layout by id and routes taps
 * on ll_collect and ll_share to the fragment's onClick. unbind reverses all of it: it nulls the
 * fields, detaches both click listeners and forbids a second call.
 */
package com.org.weiyilewen.module.home.course;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CourseBriefFragment_ViewBinding implements Unbinder {
  private CourseBriefFragment target;

  /**
   * Kept so that unbind can remove the listeners it set on these two views.
   */
  private View llCollectView;
  private View llShareView;

  public CourseBriefFragment_ViewBinding(final CourseBriefFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if a view with this id is missing or has another
    // type, so the layout must contain every one of these ids.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", WebView.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.ll_like_course = Utils.findRequiredViewAsType(source, R.id.ll_like_course, "field 'll_like_course'", LinearLayout.class);
    target.rv_teacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rv_teacher'", RecyclerView.class);
    target.rv_like_course = Utils.findRequiredViewAsType(source, R.id.rv_like_course, "field 'rv_like_course'", RecyclerView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, on top of the fragment's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourseBriefFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.ll_info = null;
    target.tv_info = null;
    target.ll_teacher = null;
    target.ll_like_course = null;
    target.rv_teacher = null;
    target.rv_like_course = null;
    target.iv_collect = null;

    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
