/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): the slices of a pie.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float selectionShiftDp = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** How far, in dp, a selected slice moves out of the pie. */
    public void setSelectionShift(float shift) {
        selectionShiftDp = shift;
    }

    public float getSelectionShift() {
        return selectionShiftDp;
    }
}
