/*
 * Binds six views of the ChartActivity layout into the activity's public fields by id, casting
 * each one to the field's type, and nulls them again in unbind. No click listeners are attached
 * here; the activity sets its own.
 */
package com.org.weiyilewen.module.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.org.weiyilewen.R;

public class ChartActivity_ViewBinding implements Unbinder {
  private ChartActivity target;

  public ChartActivity_ViewBinding(ChartActivity target) {
    // Binds against the window's decor view, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.page, "field 'viewPager'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'llIndicator'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // Single use: after the first unbind target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.layout = null;
    target.iv_back = null;
    target.viewPager = null;
    target.llIndicator = null;
    target.number = null;
  }
}
