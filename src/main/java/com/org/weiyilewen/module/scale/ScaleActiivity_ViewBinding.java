/*
 * Butter Knife binder for ScaleActiivity. The constructor looks up each bound view by id in the
 * given root and stores it in the activity's package-visible fields, and unbind clears those
 * fields again. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set.
 */
package com.org.weiyilewen.module.scale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ScaleActiivity_ViewBinding implements Unbinder {
  private ScaleActiivity target;

  @UiThread
  public ScaleActiivity_ViewBinding(ScaleActiivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScaleActiivity_ViewBinding(ScaleActiivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and its message names the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.re, "field 'rlRecord'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScaleActiivity target = this.target;
    // A second unbind call throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_close = null;
    target.tv_title = null;
    target.rlRecord = null;
    target.text = null;
    target.sub = null;
  }
}
