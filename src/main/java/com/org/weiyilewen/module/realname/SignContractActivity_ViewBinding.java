/*
 * Binds SignContractActivity's views and click handlers to its layout, and later undoes the
 * binding. The constructor finds each view under the given root and stores it in the activity's
 * fields. It also attaches debounced listeners, and every one of them forwards to the activity's
 * single onClick(View). unbind may run once; after it, the fields are null and the listeners are
 * removed.
 */
package com.org.weiyilewen.module.realname;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.org.weiyilewen.R;

public class SignContractActivity_ViewBinding implements Unbinder {
  private SignContractActivity target;

  private View btnCompleteClickView;

  private View btnSignClickView;

  private View ivBackClickView;

  @UiThread
  public SignContractActivity_ViewBinding(SignContractActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignContractActivity_ViewBinding(final SignContractActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message carries the quoted description if
    // the id is absent or the view has another type. A layout change therefore surfaces here
    // rather than as a null field later.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLoadError = Utils.findRequiredViewAsType(source, R.id.tvLoadError, "field 'tvLoadError'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tvDes1, "field 'tvDes1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteClickView = view;
    // All three listeners call the same onClick(View), so the activity tells the buttons apart by
    // view id. The debouncing base drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", Button.class);
    btnSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
    // ivBack has no field in the activity, and the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackClickView = view;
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
    SignContractActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfview = null;
    target.progress = null;
    target.tvTitle = null;
    target.tvLoadError = null;
    target.tvDes1 = null;
    target.btnComplete = null;
    target.tvDes = null;
    target.btnSign = null;
    target.cvBottom = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    btnCompleteClickView.setOnClickListener(null);
    btnCompleteClickView = null;
    btnSignClickView.setOnClickListener(null);
    btnSignClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
