/*
 * Builds and wires up a pie chart from PeiBean data through fluent setters. Callers set the
 * TextView, Activity and colour list first, because noData dereferences all three. noData turns
 * each item into a slice, writes the total into the TextView and records whether any item was
 * nonzero. initPieChart then attaches the dataset and installs a label formatter that reads that
 * recorded flag. setOnPieClickListener maps a selected slice back to its index in the dataset and
 * forwards it to an OnPieClickListener.
 */
package com.org.weiyilewen.utils;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.chart.fragment.PeiBean;

import java.util.ArrayList;
import java.util.List;

public class PieChartUtils {
    private TextView textView;
    private Activity activity;
    /**
     * Slice colours, applied in order by PieDataSet.setColors.
     */
    private List<Integer> color = new ArrayList<>();
    private static volatile PieChartUtils instance = null;
    /**
     * Set to true by noData when any item is nonzero, and read by the formatter in initPieChart.
     * Nothing in this class sets it back to false, so it stays true for later datasets built by
     * the same instance.
     */
    private boolean state = false;

    public TextView getTextView() {
        return textView;
    }

    public PieChartUtils setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }


    public Activity getActivity() {
        return activity;
    }

    public PieChartUtils setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public List<Integer> getColor() {
        return color;
    }

    public void setColor(List<Integer> color) {
        this.color = color;
    }

    /**
     * Each data item becomes one slice, in order. Values are parsed as int for the total and as
     * float for slice size, so a non-numeric string throws. An exact "0" becomes a 0.001
     * placeholder slice, which keeps slice indexes equal to data indexes. For example, values "3",
     * "0", "5" give slices 3, 0.001 and 5, and the TextView shows 8.
     */
    public PieDataSet noData(PeiBean peiBean) {
        List<PieEntry> entries = new ArrayList<>();
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        int num = 0;
        for (int i = 0; i < peiBean.getData().size(); i++) {
            if (!peiBean.getData().get(i).getValue().equals("0")) {
                num += Integer.parseInt(peiBean.getData().get(i).getValue());
                state = true;
                entries.add(new PieEntry(Float.valueOf(peiBean.getData().get(i).getValue()), ""));
            } else {
                entries.add(new PieEntry(0.001F, ""));
            }
            System.out.println(Float.valueOf(peiBean.getData().get(i).getValue()) + "获取是啊嗲");
        }
        // A selection shift of 0 keeps a tapped slice from moving outward.
        pieDataSet.setSelectionShift(0F);
        textView.setText(num + "");

        pieDataSet.setColors(getColor()); // 设置颜色数组
        pieDataSet.setValueTextSize(14f);
        pieDataSet.setValueTextColor(activity.getColor(R.color.white));

        // PieData.setValueFormatter in initPieChart applies its formatter to every dataset, so
        // this one only lasts until initPieChart runs.
        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        return pieDataSet;
    }

    public PieChartUtils initPieChart(PieChart pieChart, PieDataSet pieDataSet) {
        // A null chart or dataset leaves the chart untouched, and the method still returns this
        // for chaining.
        if (pieChart != null && pieDataSet != null) {
            // set pieChart data
            PieData pieData = new PieData(pieDataSet);
            pieChart.setData(pieData);
            pieChart.getLegend().setEnabled(false);

            pieChart.setDrawHoleEnabled(true);//是否显示中间的扇形
            pieChart.setHoleRadius(40F);//中间扇形的半径，是所占比例
            pieChart.setTransparentCircleRadius(0F);//半透明环半径
            pieChart.setHighlightPerTapEnabled(true);
            pieChart.setTouchEnabled(true);//总控制饼状图是否有触摸响应
            pieChart.setClickable(true);
            pieChart.getDescription().setEnabled(false);//隐藏右下角说明内容
            pieChart.setRotationEnabled(false);//设置不可旋转
            pieChart.animateY(300);//Y轴动画
            pieChart.invalidate();//刷新图表

            // Values of 1 or more show as a truncated integer. Smaller values are the 0.001
            // placeholders: they show "" when some item was nonzero, and "0" when every item was
            // zero, so an all-zero chart still labels each slice 0.
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value >= 1f) {
                        return String.valueOf((int) value);
                    } else {
                        if (state) {
                            return "";
                        } else {
                            return "0";
                        }
                    }
                }
            });

        }
        return this;
    }

    public interface OnPieClickListener {
        void onPieClick(int position, float value, String label);

        void onNoPieClick();
    }

    /**
     * The position is found by comparing references against the dataset's entries and stays -1
     * when the selected entry is not in the given dataset. Labels are "" for slices built by
     * noData.
     */
    public void setOnPieClickListener(PieChart pieChart, PieDataSet dataset, OnPieClickListener listener) {
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry entry = (PieEntry) e;
                int position = -1;
                for (int i = 0; i < dataset.getEntryCount(); i++) {
                    if (dataset.getEntryForIndex(i) == entry) {
                        position = i;
                        break;
                    }
                }
                float value = entry.getValue();
                String label = entry.getLabel();

                listener.onPieClick(position, value, label);
            }

            @Override
            public void onNothingSelected() {
                listener.onNoPieClick();
            }
        });
    }

}
