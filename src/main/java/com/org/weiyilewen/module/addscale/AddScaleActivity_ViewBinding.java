/*
 * Wires AddScaleActivity's @BindView fields and @OnClick handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view, casts it into the activity's
 * field and attaches click listeners for bg, sub and iv_back that forward to onClick. unbind may
 * be called only once.
 */
package com.org.weiyilewen.module.addscale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.CustomEditText;

public class AddScaleActivity_ViewBinding implements Unbinder {
  private AddScaleActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; iv_back has no field
   * in the activity, so this is its only reference.
   */
  private View bgView;

  private View subView;

  private View ivBackView;

  @UiThread
  public AddScaleActivity_ViewBinding(AddScaleActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScaleActivity_ViewBinding(final AddScaleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
    target.bg = Utils.castView(view, R.id.bg, "field 'bg'", LinearLayout.class);
    bgView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which forwards to doClick;
    // AddScaleActivity.onClick adds its own AntiShake check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.textNumber, "field 'textNumber'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", CustomEditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    AddScaleActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; after this the activity's bound view
    // fields are null.
    target.bg = null;
    target.sub = null;
    target.re = null;
    target.textNumber = null;
    target.layout = null;
    target.et_search = null;
    target.tv_title = null;

    bgView.setOnClickListener(null);
    bgView = null;
    subView.setOnClickListener(null);
    subView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
