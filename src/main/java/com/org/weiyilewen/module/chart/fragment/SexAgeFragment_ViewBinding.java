/*
 * Connects the sex chart fragment's view fields to views in a given layout, and clears them again
 * on unbind.
 */
package com.org.weiyilewen.module.chart.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.org.weiyilewen.R;

public class SexAgeFragment_ViewBinding implements Unbinder {
  private SexAgeFragment target;

  /**
   * Each view is looked up by ID in source and cast to the field's type; a missing view fails with
   * an error naming the quoted field.
   */
  public SexAgeFragment_ViewBinding(SexAgeFragment target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.countTextview = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextview'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.sex_one = Utils.findRequiredViewAsType(source, R.id.sex_one, "field 'sex_one'", TextView.class);
    target.sex_two = Utils.findRequiredViewAsType(source, R.id.sex_two, "field 'sex_two'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw before any field is touched.
    SexAgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.countTextview = null;
    target.sex = null;
    target.sex_one = null;
    target.sex_two = null;
  }
}
