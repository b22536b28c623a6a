/*
 * Shows a line chart of monthly counts above a two-page ViewPager of fragments with a dot
 * indicator. initData creates ChartPresenter and requests the data, converts the dot sizes from dp
 * to pixels, and then builds the indicator and the pager. When setLine delivers non-empty data,
 * line() fills xStrings and entries, configures both axes and installs SpaceValueRenderer.
 * addEntryToChart appends to those same lists and to dataSet, so it only works after line() has
 * run. Selecting a page makes the matching dot wide and blue.
 */
package com.org.weiyilewen.module.chart;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.chart.fragment.AgeCountFragment;
import com.org.weiyilewen.module.chart.fragment.SexAgeFragment;
import com.org.weiyilewen.utils.SpaceValueRenderer;

import java.util.ArrayList;
import java.util.List;

public class ChartActivity extends BaseActivity implements View.OnClickListener, ChartContract.IView {

    private SexAgeFragment sexAgeFragment;
    private AgeCountFragment ageCountFragment;
    private MyPagerAdapter mAdapter;
    /**
     * Index of the last page selected in the ViewPager, updated by the page change listener.
     */
    private int positions;

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.page)
    public ViewPager viewPager;
    @BindView(R.id.llIndicator)
    public LinearLayout llIndicator;
    @BindView(R.id.number)
    public TextView number;


    /**
     * Pixel sizes computed in initData; they stay 0 until then, so initIndicator must run after
     * those assignments.
     */
    private int DOT_NORMAL_WIDTH;
    private int DOT_SELECT_WIDTH;
    private int DOT_HEIGHT;
    private List<View> dotViewList = new ArrayList<>();
    /**
     * ARGB colors: opaque blue marks the selected dot and opaque white the others.
     */
    private final int COLOR_SELECT = 0xFF3774FF;
    private final int COLOR_NORMAL = 0xFFFFFFFF;

    private LineDataSet dataSet;
    private int index = 0;
    /**
     * X-axis labels, one per month plus a trailing empty label; the axis value i shows
     * xStrings.get(i).
     */
    private List<String> xStrings = new ArrayList<>();
    /**
     * Null until line() runs, and addEntryToChart returns early while it is null.
     */
    private List<Entry> entries;
    private int state = 1;
    private ChartPresenter chartPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .barColor(R.color.gray_f5f6f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        iv_back.setOnClickListener(this);
        number.setOnClickListener(this);
        chartPresenter = new ChartPresenter(this);
        // The request is asynchronous, and its result arrives later through setLine.
        chartPresenter.getLine();
        // dip rounds to the nearest pixel, e.g. at density 2.0, dip(8) = (int)(16 + 0.5) = 16.
        DOT_NORMAL_WIDTH = dip(8);
        DOT_SELECT_WIDTH = dip(16);
        DOT_HEIGHT = dip(8);
        // Two dots, matching MyPagerAdapter.getCount.
        initIndicator(2);
        initTab();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }

    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments alive while either page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positions = position;
                updateIndicator(positions);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setLine(ChartBean dataBean) {
        // A null bean, a null list or an empty list leaves the chart untouched, which also keeps
        // entries.get(0) in line() from failing.
        if (dataBean == null || dataBean.getData() == null || dataBean.getData().size() <= 0) {
            return;
        }

        line(dataBean);
    }

    private void initIndicator(int count) {
        dotViewList.clear();
        llIndicator.removeAllViews();

        for (int i = 0; i < count; i++) {
            View dotView = new View(this);
            // Every dot starts narrow and white, then updateIndicator(0) widens and colors the
            // first.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DOT_NORMAL_WIDTH, DOT_HEIGHT);
            layoutParams.leftMargin = dip(4);
            layoutParams.rightMargin = dip(4);
            dotView.setLayoutParams(layoutParams);
            dotView.setBackgroundColor(COLOR_NORMAL);

            dotView.setClipToOutline(true);
            dotView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // A radius of half the height rounds the ends: an 8x8 dot becomes a circle and
                    // a 16x8 dot becomes a pill.
                    int radius = view.getHeight() / 2;
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            llIndicator.addView(dotView);
            dotViewList.add(dotView);
        }
        updateIndicator(0);
    }

    private void updateIndicator(int currentIndex) {
        for (int i = 0; i < dotViewList.size(); i++) {
            View dotView = dotViewList.get(i);
            // The existing params are changed in place and set again so the new width is laid out.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dotView.getLayoutParams();

            if (i == currentIndex) {
                layoutParams.width = DOT_SELECT_WIDTH;
                dotView.setBackgroundColor(COLOR_SELECT);
            } else {
                layoutParams.width = DOT_NORMAL_WIDTH;
                dotView.setBackgroundColor(COLOR_NORMAL);
            }
            dotView.setLayoutParams(layoutParams);
        }
    }

    private void addEntryToChart(float index, float yValue, String newX) {
        if (dataSet == null || lineChart.getLineData() == null || entries == null) return;

        entries.add(new Entry(index, yValue));

        // keep the trailing empty label after the newly added one
        xStrings.remove(xStrings.size() - 1);
        xStrings.add(newX);
        xStrings.add("");

        dataSet.setValues(entries);

        lineChart.getXAxis().setAxisMaximum(xStrings.size() - 1);

        lineChart.getLineData().notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

        // The visible window is kept at most 5 x units wide, then scrolled to the new point.
        lineChart.setVisibleXRange(0f, 5f);
        lineChart.moveViewToX(index);
    }

    private void line(ChartBean dataBean) {

        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);


        // Point i sits at x = i + 0.5, halfway between labels i and i+1; e.g. three months give x
        // 0.5, 1.5, 2.5, four labels and an axis maximum of 3.
        entries = new ArrayList<Entry>();
        for (int i = 0; i < dataBean.getData().size(); i++) {
            xStrings.add(dataBean.getData().get(i).getMonth());
            entries.add(new Entry(i + 0.5f, Float.valueOf(dataBean.getData().get(i).getNew_count())));
        }

        // empty label so the last point sits between two axis labels
        xStrings.add("");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getColor(R.color.gray_72777B));
        xAxis.setTextSize(12f);

        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xStrings.size() - 1);
        xAxis.setSpaceMin(0.3f);
        xAxis.setSpaceMax(0.3f);
        // Centered labels are drawn between grid positions, under the points placed at half-unit
        // offsets.
        xAxis.setCenterAxisLabels(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y-axis labels are truncated to whole numbers, matching the granularity of 1.
                return String.valueOf((int) value);
            }
        });
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextColor(getColor(R.color.gray_72777B));
        leftAxis.setTextSize(12f);

        lineChart.getAxisRight().setEnabled(false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float axis value is truncated to a label index, and anything outside the
                // list is shown as an empty label.
                int index = (int) value;
                if (index >= 0 && index <= xStrings.size() - 1) {
                    return xStrings.get(index);
                }
                return "";
            }
        });

        dataSet = new LineDataSet(entries, "");
        dataSet.setDrawCircles(false);
        dataSet.setColor(getColor(R.color.blue_296afc));
        dataSet.setCircleRadius(3.5f);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(11f);
        dataSet.setValueTextColor(getColor(R.color.gray_72777B));
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setLineWidth(1.5f);
        dataSet.setMode(LineDataSet.Mode.LINEAR);

        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                int index = dataSet.getEntryIndex(entry);
                // The first point's label gets padding only on its right, and every other label
                // gets one space on each side.
                if(index == 0){
                    return String.valueOf((int) entry.getY()) + "   ";
                }else {
                    System.out.println(entry.getY()+"希纳是撒");
                    return " " + String.valueOf((int) entry.getY()) + " ";
                }
            }
        });

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        // The renderer receives the first entry's value truncated to int; setLine's check
        // guarantees that entries is not empty here.
        lineChart.setRenderer(new SpaceValueRenderer(lineChart, lineChart.getAnimator() , lineChart.getViewPortHandler(),
                50f,-20f,(int)entries.get(0).getY()));
        lineChart.invalidate();


        // Starts with a window at most 5 x units wide at the left edge, so longer series scroll
        // horizontally.
        lineChart.setVisibleXRange(0f, 5f);
        lineChart.moveViewToX(0f);


        // Adds extra space below the chart area for the bottom axis labels.
        lineChart.setExtraOffsets(0f, 0f, 0f, 25f);

    }


    /**
     * Page 0 is SexAgeFragment and every other position is AgeCountFragment. Each getItem call
     * gets a new instance and stores it in the activity's field, so that field refers to the most
     * recently created fragment.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                sexAgeFragment = SexAgeFragment.getInstance();
                return sexAgeFragment;
            } else {
                ageCountFragment = AgeCountFragment.getInstance();
                return ageCountFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the dot count passed to initIndicator.
            return 2;
        }

    }

    public int dip(int dpValue) {
        // Returns 0 pixels when no resources are available.
        if (getResources() == null) {
            return 0;
        }
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
