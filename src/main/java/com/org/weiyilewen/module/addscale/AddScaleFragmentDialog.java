/*
 * Bottom sheet that lists the items handed in through setDataDTOS, labels them as questionnaires
 * in state 0 or patients in state 1, and lets the user check, uncheck or select all. setDataDTOS
 * and setState must be called before the view is created, since onView builds the adapter from
 * that list and mode and sizes the title from it. Item clicks come back through the adapter's
 * OnCallBack into onChecked and onNoChecked, which edit the shared list, refresh the title count
 * and forward to the optional OnAddScaleFragment and OnCallBack listeners. When the fragment is
 * destroyed, items still unchecked are pruned from the list.
 */
package com.org.weiyilewen.module.addscale;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;

import java.util.Iterator;
import java.util.List;

//添加量表
public class AddScaleFragmentDialog extends BaseBottomSheetFragment implements View.OnClickListener, AddScaleFragmentAdapter.OnCallBack {


    private RecyclerView recyclerViewr;
    private AddScaleFragmentAdapter adapter;
    private TextView tv_title;
    private ImageView iv_dismiss;
    //确定全选
    private TextView colseSub, sub;

    //列表数据集合
    private List<AddScaleBean.DataDTO> dataDTOS;
    /**
     * Returned by getParentLayout; it is null until onView has run.
     */
    private LinearLayout cl_bg;

    //0 问卷, 1 患者
    private int state;

    /**
     * Notified with the value 2 after each select-all toggle and each single check or uncheck.
     */
    public interface OnCallBack {
        void onCallBack(int state);
    }

    private OnCallBack onCallBack;

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static AddScaleFragmentDialog newInstance() {
        return new AddScaleFragmentDialog();
    }

    public OnAddScaleFragment getOnAddScaleFragment() {
        return onAddScaleFragment;
    }

    public void setOnAddScaleFragment(OnAddScaleFragment onAddScaleFragment) {
        this.onAddScaleFragment = onAddScaleFragment;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_addscale;
    }

    @Override
    protected int getTopHeight() {
        return 100;
    }

    @Override
    protected ViewGroup getParentLayout() {
        return cl_bg;
    }

    /**
     * Receives per-item selection changes; the id argument is filled from getSurveyId().
     */
    public interface OnAddScaleFragment {
        void onFagmentChecked(String patientId, AddScaleBean.DataDTO dataDTO);

        void onFagmentNoChecked(String patientId);
    }

    private OnAddScaleFragment onAddScaleFragment;

    public List<AddScaleBean.DataDTO> getDataDTOS() {
        return dataDTOS;
    }

    /**
     * Stores the caller's list reference, so the edits made by this dialog, including the pruning
     * in onDestroy, land in the caller's list.
     */
    public void setDataDTOS(List<AddScaleBean.DataDTO> dataDTOS) {
        this.dataDTOS = dataDTOS;
    }


    @Override
    protected void onView(View view, ViewGroup parent, Bundle savedInstanceState) {
        recyclerViewr = (RecyclerView) view.findViewById(R.id.rl_record);
        colseSub = (TextView) view.findViewById(R.id.colseSub);
        sub = (TextView) view.findViewById(R.id.sub);
        cl_bg = (LinearLayout) view.findViewById(R.id.cl_bg);
        iv_dismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
        tv_title = (TextView) view.findViewById(R.id.tv_title);


        // The adapter is given the same list reference that onChecked and onNoChecked edit.
        adapter = new AddScaleFragmentAdapter(getContext(), dataDTOS);

        // The mode must reach the adapter before the first bind, as convert reads it for every
        // row.
        adapter.setState(state);
        adapter.setOnCallBack(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewr.setLayoutManager(linearLayoutManager);
        recyclerViewr.setAdapter(adapter);

        if (state == 0) {
            // Counts every item in the list, checked or not, so five items show a count of 5 on
            // opening.
            tv_title.setText(dataDTOS.size() + "个问卷");
        } else if (state == 1) {
            tv_title.setText(dataDTOS.size() + "个患者");
        }

    }

    @Override
    protected void onClick() {
        colseSub.setOnClickListener(this);
        sub.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.colseSub://全选
                // The button label doubles as the toggle state: the deselect label means
                // everything is currently selected, so this branch clears all; any other label
                // selects all.
                if (colseSub.getText().toString().equals("取消全选")) {
                    if (state == 0) {
                        tv_title.setText("0" + "个问卷");
                    } else if (state == 1) {
                        tv_title.setText("0" + "个患者");
                    }
                    colseSub.setText("全选");
                    // The listener is told about each item before the flags are cleared; items
                    // stay in the list while the title is forced to 0, and they are only pruned
                    // later in onDestroy.
                    if (onAddScaleFragment != null)
                        for (int i = 0; i < dataDTOS.size(); i++) {
                            onAddScaleFragment.onFagmentNoChecked(dataDTOS.get(i).getSurveyId());
                        }

                    for (int i = 0; i < dataDTOS.size(); i++) {
                        dataDTOS.get(i).setState(false);
                    }

                    adapter.setList(dataDTOS);
                } else {

                    // Here the flags are set first and the listener is notified afterwards, with
                    // each item passed along with its id.
                    for (int i = 0; i < dataDTOS.size(); i++) {
                        dataDTOS.get(i).setState(true);
                    }

                    adapter.setList(dataDTOS);
                    if (state == 0) {
                        tv_title.setText(dataDTOS.size() + "个问卷");
                    } else if (state == 1) {
                        tv_title.setText(dataDTOS.size() + "个患者");
                    }

                    colseSub.setText("取消全选");
                    if (onAddScaleFragment != null)
                        for (int i = 0; i < dataDTOS.size(); i++) {
                            onAddScaleFragment.onFagmentChecked(dataDTOS.get(i).getSurveyId(), dataDTOS.get(i));
                        }
                }
                if (onCallBack != null) {
                    onCallBack.onCallBack(2);
                }

                break;
            case R.id.iv_dismiss://关闭
                dismiss();
                break;
            // Confirm only closes the sheet; selections have already been forwarded as they
            // happened.
            case R.id.sub://确定
                dismiss();
                break;
        }


    }

    @Override
    public void onChecked(AddScaleBean.DataDTO letterDTO) {
        // Adds the item to the shared list unless it is already there, and the title count
        // follows the list size.
        boolean present = false;
        for (int i = 0; i < dataDTOS.size(); i++) {
            if (dataDTOS.get(i).getSurveyId().equals(letterDTO.getSurveyId())) {
                present = true;
                break;
            }
        }
        if (!present) {
            dataDTOS.add(letterDTO);
        }
        if (state == 0) {
            tv_title.setText(dataDTOS.size() + "个问卷");
        } else if (state == 1) {
            tv_title.setText(dataDTOS.size() + "个患者");
        }
        if (onAddScaleFragment != null)
            onAddScaleFragment.onFagmentChecked(letterDTO.getSurveyId(), letterDTO);
        if (onCallBack != null) {
            onCallBack.onCallBack(2);
        }
    }

    @Override
    public void onNoChecked(AddScaleBean.DataDTO letterDTO) {
        for (int i = 0; i < dataDTOS.size(); i++) {
            if (dataDTOS.get(i).getSurveyId().equals(letterDTO.getSurveyId())) {
                // Decrementing i re-checks the slot the next element shifted into, so adjacent
                // duplicates all go: with [A, B, B] and B unchecked, i=1 removes B, i returns to 1
                // and removes the second B.
                dataDTOS.remove(i--);
            }
        }
        if (state == 0) {
            tv_title.setText(dataDTOS.size() + "个问卷");
        } else if (state == 1) {
            tv_title.setText(dataDTOS.size() + "个患者");
        }
        if (onAddScaleFragment != null)
            onAddScaleFragment.onFagmentNoChecked(letterDTO.getSurveyId());

        if (onCallBack != null) {
            onCallBack.onCallBack(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //将未选中的删除掉
        for (Iterator<AddScaleBean.DataDTO> iterator = dataDTOS.iterator(); iterator.hasNext(); ) {
            AddScaleBean.DataDTO item = iterator.next();
            if (!item.isState()) {
                iterator.remove();
            }
        }

    }


}
