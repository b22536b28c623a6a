/*
 * Shows a pie chart of counts grouped by age and opens a detail screen for a chosen slice.
 * initData creates the presenter, requests data of type "age" and collects the five label views.
 * The presenter's answer arrives in setPei, which passes a non-empty bean to pieEntry. pieEntry
 * builds the chart from five colours, writes the entry names into the labels and attaches the tap
 * listener. Tapping a slice, or tapping outside the pie afterwards, starts CountActivity for the
 * chosen entry.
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

public class AgeCountFragment extends BaseFragment implements PeiCountContract.IView {

    public    static AgeCountFragment getInstance(){
        return new AgeCountFragment();
 }
    @BindView(R.id.pieChart)
    public PieChart pieChart;
    @BindView(R.id.count)
    public TextView countTextview;
    @BindView(R.id.age)
    public TextView age;
    @BindView(R.id.age_one)
    public TextView age_one;
    @BindView(R.id.age_two)
    public TextView age_two;
    @BindView(R.id.age_three)
    public TextView age_three;
    @BindView(R.id.age_four)
    public TextView age_four;
    private String labels;
    private float values;
    /**
     * Index of the last slice tapped; it stays 0 until a slice is tapped, so a tap outside the pie
     * before then opens the first entry.
     */
    private int indexs=0;
    private PeiCountPresenter presenter;
    /**
     * Label views in entry order, filled by initData: the name of entry i goes to view i.
     */
    public List<TextView> ageTextView = new ArrayList<>();
    @Override
    protected void initViewAndListener() {
    }

    private void pieEntry(PeiBean peiBean) {
        PieChartUtils utils=new PieChartUtils();
        utils.getColor().add(getActivity().getColor(R.color.blue_296afc));
        utils.getColor().add(getActivity().getColor(R.color.blue_29BDFC));
        utils.getColor().add(getActivity().getColor(R.color.blue_24E5DB));
        utils.getColor().add(getActivity().getColor(R.color.blue_29B35E));
        utils.getColor().add(getActivity().getColor(R.color.blue_87D133));
        PieDataSet pieDataSet=utils.setActivity(getActivity()).setTextView(countTextview)
                .noData(peiBean);
        // Names are written only when there are at least five entries: with seven entries the
        // first five names are shown, and with four none are, so the labels keep their layout
        // text.
        if(peiBean.getData().size()>=ageTextView.size()){
            for (int i = 0; i < ageTextView.size(); i++) {
                ageTextView.get(i).  setText(peiBean.getData().get(i).getName());
            }
        }
        utils. initPieChart(pieChart,pieDataSet)
                .setOnPieClickListener(pieChart, pieDataSet, new PieChartUtils.OnPieClickListener() {
                    @Override
                    public void onPieClick(int index, float value, String label) {
                        indexs=index;
                        values=value;
                        labels=label;
                        System.out.println(peiBean.getData().get(index).getValue()+"虎丘滑动");
                        // A slice whose value is the string "0" opens nothing, but its index has
                        // already been stored, so a later tap outside the pie opens that entry.
                        if(peiBean.getData().get(index).getValue().equals("0")){
                            return;
                        }
                        intent(peiBean,indexs);
                    }
                    @Override
                    public void onNoPieClick() {
                        intent(peiBean,indexs);
                    }
                });



    }
    /**
     * Starts CountActivity for the entry at index, passing its name as both title and condition
     * and "age" as the type; index must lie within the bean's data list.
     */
    private void intent(PeiBean bean,int index){
        Intent intent = new Intent(getActivity(), CountActivity.class);
        intent.putExtra("title", bean.getData().get(index).getName());
        intent.putExtra("type", "age");
        intent.putExtra("condition", bean.getData().get(index).getName());
        startActivity(intent);
    }
    @Override
    protected void initData(Bundle bundle) {
        presenter=new PeiCountPresenter(this);
        presenter.getPei("age");
        ageTextView.add(age);
        ageTextView.add(age_one);
        ageTextView.add(age_two);
        ageTextView.add(age_three);
        ageTextView.add(age_four);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {


        return R.layout.fragment_child_two;
    }

    @Override
    public void setPei(PeiBean bean) {
        // A null bean, a null data list or an empty one is ignored, leaving the chart as it was.
        if(bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
            pieEntry(bean);
        }
    }
}
