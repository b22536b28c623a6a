/*
 * Connects the age fragment's view fields to views in a given layout, and clears them again on
 * unbind.
 */
package com.org.weiyilewen.module.chart.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.org.weiyilewen.R;

public class AgeCountFragment_ViewBinding implements Unbinder {
  private AgeCountFragment target;

  /**
   * Looks up each view by ID in source and casts it to the field's type; a missing view makes the
   * lookup fail with an error naming the quoted field.
   */
  public AgeCountFragment_ViewBinding(AgeCountFragment target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.countTextview = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextview'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.age_one = Utils.findRequiredViewAsType(source, R.id.age_one, "field 'age_one'", TextView.class);
    target.age_two = Utils.findRequiredViewAsType(source, R.id.age_two, "field 'age_two'", TextView.class);
    target.age_three = Utils.findRequiredViewAsType(source, R.id.age_three, "field 'age_three'", TextView.class);
    target.age_four = Utils.findRequiredViewAsType(source, R.id.age_four, "field 'age_four'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields means a second unbind throws instead of running
    // again, and the fragment stops holding the views.
    AgeCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.countTextview = null;
    target.age = null;
    target.age_one = null;
    target.age_two = null;
    target.age_three = null;
    target.age_four = null;
  }
}
