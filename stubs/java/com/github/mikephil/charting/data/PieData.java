/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): the one data set of a pie.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return dataSets.get(0);
    }
}
