/*
 * Shows a bottom sheet listing the selected education records, with a title counting them and a
 * button that selects or deselects all. The caller must pass the list through setDataDTOS, and the
 * state through setState, before the view is created, because onView reads both. Changes made
 * through the row checkboxes or the select-all button alter the list or the records' state flags
 * and are forwarded per post id to OnAddScaleFragment. Each of those changes then signals
 * OnCallBack with the value 2.
 */
package com.org.weiyilewen.module.patienteducation;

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

import java.util.List;

public class PaintEducationFragmentDialog extends BaseBottomSheetFragment implements View.OnClickListener,PaintFragmentAdapter.OnCallBack{
    private ImageView iv_dismiss;
    private TextView tv_title;
    private TextView colseSub;
    private TextView sub;
    private RecyclerView recyclerViewr;
    private PaintFragmentAdapter adapter;
    /**
     * Held by reference: onChecked and onNoChecked add to and remove from the caller's list
     * itself.
     */
    private List<PaintEdurcationBean.DataDTO.RecordsDTO> dataDTOS;
    private LinearLayout cl_bg;
    /**
     * Handed to PaintFragmentAdapter in onView, so changes made after the view exists do not reach
     * it.
     */
    private int state;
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

    public static PaintEducationFragmentDialog newInstance() {
        return new PaintEducationFragmentDialog();
    }
    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_addscale;
    }
    private OnAddScaleFragment onAddScaleFragment;

    public OnAddScaleFragment getOnAddScaleFragment() {
        return onAddScaleFragment;
    }

    public void setOnAddScaleFragment(OnAddScaleFragment onAddScaleFragment) {
        this.onAddScaleFragment = onAddScaleFragment;
    }

    @Override
    protected int getTopHeight() {
        return 100;
    }

    @Override
    protected ViewGroup getParentLayout() {
        // Null until onView has found the view.
        return cl_bg;
    }

    public List<PaintEdurcationBean.DataDTO.RecordsDTO> getDataDTOS() {
        return dataDTOS;
    }

    public void setDataDTOS(List<PaintEdurcationBean.DataDTO.RecordsDTO> dataDTOS) {
        this.dataDTOS = dataDTOS;
    }

    @Override
    protected void onView(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerViewr = view.findViewById(R.id.rl_record);
        colseSub = view.findViewById(R.id.colseSub);
        sub = view.findViewById(R.id.sub);
        cl_bg = view.findViewById(R.id.cl_bg);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        tv_title = view.findViewById(R.id.tv_title);
        adapter = new PaintFragmentAdapter(getContext(),dataDTOS);
        adapter.setState(state);
        adapter.setOnCallBack(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerViewr.setLayoutManager(manager);
        recyclerViewr.setAdapter(adapter);
        // The count uses the whole list, including records whose state flag is false.
        tv_title.setText(dataDTOS.size()+"个患教科普");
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
            case R.id.colseSub:
                // toggles between select-all and deselect-all
                if (colseSub.getText().toString().equals("取消全选")) {
                    // Deselecting clears the state flags but keeps the records in the list, so the
                    // title is set to 0 directly rather than from the list size.
                    tv_title.setText("0个患教科普");
                    colseSub.setText("全选");
                    if (onAddScaleFragment != null) {
                        for (int i = 0; i <dataDTOS.size(); i++) {
                            onAddScaleFragment.onFagmentNoChecked(dataDTOS.get(i).getPostInfo().getId());
                        }
                    }
                    for (int i = 0; i <dataDTOS.size(); i++) {
                        dataDTOS.get(i).getPostInfo().setState(false);
                    }
                    System.out.println(dataDTOS.size()+"数量");

                    // Passes the same list back to the adapter so the rows rebind and show the new
                    // checkbox states.
                    adapter.setList(dataDTOS);
                } else {
                    for (int i = 0; i <dataDTOS.size(); i++) {
                        dataDTOS.get(i).getPostInfo().setState(true);
                    }
                    adapter.setList(dataDTOS);
                    tv_title.setText(dataDTOS.size()+"个患教科普");
                    colseSub.setText("取消全选");
                    if (onAddScaleFragment != null) {
                        for (int i = 0; i <dataDTOS.size(); i++) {
                            // Each record is reported with its id, so the listener gets one call
                            // per record.
                            onAddScaleFragment.onFagmentChecked(dataDTOS.get(i).getPostInfo().getId(),dataDTOS.get(i));
                        }
                    }
                }
                if (onCallBack!=null){
                    onCallBack.onCallBack(2);
                }
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;


            case R.id.sub:
                // Confirm only closes the sheet, since every selection change has already been
                // passed on.
                dismiss();
                break;
        }
    }

    @Override
    public void onChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto) {
        // Adds the post to this list unless it is already there, so the title counts each post once.
        boolean present = false;
        // Compares by post id rather than by object, so a second instance of the same post is not
        // added twice.
        for (int i = 0; i <dataDTOS.size(); i++) {
            if (dataDTOS.get(i).getPostInfo().getId().equals(dto.getPostInfo().getId())) {
                present = true;
                break;
            }
        }
        if (!present) {
            dataDTOS.add(dto);
        }
        tv_title.setText(dataDTOS.size()+"个患教科普");
        if (onAddScaleFragment!=null){
            onAddScaleFragment.onFagmentChecked(dto.getPostInfo().getId(),dto);
        }
        if (onCallBack!=null){
            onCallBack.onCallBack(2);
        }
    }

    @Override
    public void onNoChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto) {
        for (int i = 0; i <dataDTOS.size(); i++) {
            if (dataDTOS.get(i).getPostInfo().getId().equals(dto.getPostInfo().getId())){
                // The i-- keeps the element that shifts into slot i from being skipped. Example:
                // for ids [a, b, b, c], removing b deletes index 1, goes back to 0, then checks
                // index 1 again and deletes the second b, which leaves [a, c].
                dataDTOS.remove(i--);
            }
        }
        tv_title.setText(dataDTOS.size()+"个患教科普");
        if (onAddScaleFragment!=null){
            onAddScaleFragment.onFagmentNoChecked(dto.getPostInfo().getId());
        }
        if (onCallBack!=null){
            onCallBack.onCallBack(2);
        }

    }
    public interface OnCallBack{
        void onCallBack(int i);
    }
    public interface OnAddScaleFragment{
        void onFagmentChecked(String id, PaintEdurcationBean.DataDTO.RecordsDTO dto);
        void onFagmentNoChecked(String id);
        void onFagmentRemoved();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs without a null check, so an OnAddScaleFragment must be set on every dialog that
        // gets destroyed.
        onAddScaleFragment.onFagmentRemoved();
    }


}
