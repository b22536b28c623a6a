/*
 * Butter Knife binding for the report screen. The constructor looks up iv_back and rv_pic under
 * the source view and stores them in the activity's fields. It also routes iv_back clicks through
 * a debouncing listener to onClick. unbind nulls those fields, detaches the listener, and throws
 * if it is called a second time.
 */
package com.org.weiyilewen.module.mine.report;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class UploadReportActivity_ViewBinding implements Unbinder {
  private UploadReportActivity target;

  private View ivBackView;

  @UiThread
  public UploadReportActivity_ViewBinding(UploadReportActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReportActivity_ViewBinding(final UploadReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and puts the quoted description into
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReportActivity target = this.target;
    // target is nulled just below, so this check makes any second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_pic = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
