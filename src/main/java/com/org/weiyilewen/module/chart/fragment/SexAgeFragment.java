/*
 * Shows a pie chart of counts grouped by sex and opens a detail screen for a chosen slice, in the
 * same way as the age chart but with three labels and three colours. initData collects the label
 * views and then asks the presenter for type "sex". setPei forwards a non-empty bean to pieEntry,
 * which builds the chart, writes the labels and attaches the tap listener.
 */
package com.org.weiyilewen.module.chart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.module.count.CountActivity;
import com.org.weiyilewen.utils.PieChartUtils;

import java.util.ArrayList;
import java.util.List;

public class SexAgeFragment extends BaseFragment implements PeiCountContract.IView {

    @BindView(R.id.pieChart)
    public PieChart pieChart;
    @BindView(R.id.count)
    public TextView countTextview;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.sex_one)
    public TextView sex_one;
    @BindView(R.id.sex_two)
    public TextView sex_two;
    private String labels;
    private float values;
    /**
     * Index of the last slice tapped, 0 until then; a tap outside the pie reuses it.
     */
    private int indexs = 0;
    private PeiCountPresenter presenter;
    private List<TextView> textViews = new ArrayList<>();

    public static SexAgeFragment getInstance() {
        return new SexAgeFragment();
    }

    @Override
    protected void initViewAndListener() {
    }

    @Override
    protected void initData(Bundle bundle) {
        // This order matches entry order: sex shows entry 0, sex_one entry 1 and sex_two entry 2.
        textViews.add(sex);
        textViews.add(sex_one);
        textViews.add(sex_two);
        presenter = new PeiCountPresenter(this);
        presenter.getPei("sex");
    }


    private void pieEntry(PeiBean peiBean) {
        PieChartUtils utils = new PieChartUtils();
        utils.getColor().add(getActivity().getColor(R.color.blue_296afc));
        utils.getColor().add(getActivity().getColor(R.color.blue_29B35E));
        utils.getColor().add(getActivity().getColor(R.color.blue_87D133));
        PieDataSet pieDataSet = utils.setActivity(getActivity()).setTextView(countTextview)
                .noData(peiBean);
        // Names are written only when there are at least three entries: with two entries the
        // labels keep their layout text, and with five only the first three names are shown.
        if (peiBean.getData().size() >= textViews.size()) {
            for (int i = 0; i < textViews.size(); i++) {
                textViews.get(i).setText(peiBean.getData().get(i).getName());
            }
        }
        utils.initPieChart(pieChart, pieDataSet)
                .setOnPieClickListener(pieChart, pieDataSet, new PieChartUtils.OnPieClickListener() {
                    @Override
                    public void onPieClick(int index, float value, String label) {
                        indexs = index;
                        values = value;
                        labels = label;
                        // A slice valued "0" opens nothing, though its index is kept, so a later
                        // tap outside the pie opens it.
                        if (peiBean.getData().get(index).getValue().equals("0")) {
                            return;
                        }
                        intent(peiBean, indexs);
                        System.out.println("数值：" + value + "，标签：" + label + index);

                    }

                    @Override
                    public void onNoPieClick() {
                        intent(peiBean, indexs);
                    }
                });

    }

    /**
     * Opens CountActivity for the entry at index, with "sex" as the type and the name as both
     * title and condition; index must lie within the data list.
     */
    private void intent(PeiBean bean, int index) {
        Intent intent = new Intent(getActivity(), CountActivity.class);
        intent.putExtra("title", bean.getData().get(index).getName());
        intent.putExtra("type", "sex");
        intent.putExtra("condition", bean.getData().get(index).getName());
        startActivity(intent);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_one;
    }

    @Override
    public void setPei(PeiBean bean) {
        // Null or empty data is ignored and the chart is left unchanged.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            pieEntry(bean);
        }
    }
}
