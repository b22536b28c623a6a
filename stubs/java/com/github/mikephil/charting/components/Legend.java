/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting, not served): the chart's legend; the
 * stand-in draws none (the app hides it on every chart).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
