/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): the chart's description;
 * it has no text in the stand-in, so nothing is drawn for it.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
