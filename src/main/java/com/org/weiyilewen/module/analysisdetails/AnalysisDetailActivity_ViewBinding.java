/*
 * Binds the activity's annotated view fields: the constructor looks up each required view by id
 * under a source view and stores it in the target's fields, and unbind clears them. The bindings
 * stay valid from construction until unbind is called.
 */
package com.org.weiyilewen.module.analysisdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AnalysisDetailActivity_ViewBinding implements Unbinder {
  private AnalysisDetailActivity target;

  @UiThread
  public AnalysisDetailActivity_ViewBinding(AnalysisDetailActivity target) {
    // Uses the window's decor view as source so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisDetailActivity_ViewBinding(AnalysisDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type, so the layout must contain all ten views.
    target.tiaozhuan = Utils.findRequiredViewAsType(source, R.id.tiaozhuan, "field 'tiaozhuan'", Button.class);
    target.recognition_result = Utils.findRequiredViewAsType(source, R.id.recognition_result, "field 'recognition_result'", RecyclerView.class);
    target.extract = Utils.findRequiredViewAsType(source, R.id.extract, "field 'extract'", RecyclerView.class);
    target.contentRe = Utils.findRequiredViewAsType(source, R.id.contentRe, "field 'contentRe'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.suggestName = Utils.findRequiredViewAsType(source, R.id.suggestName, "field 'suggestName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisDetailActivity target = this.target;
    // unbind works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.tiaozhuan = null;
    target.recognition_result = null;
    target.extract = null;
    target.contentRe = null;
    target.bg = null;
    target.number = null;
    target.sub = null;
    target.time_value = null;
    target.iv_back = null;
    target.suggestName = null;
  }
}
