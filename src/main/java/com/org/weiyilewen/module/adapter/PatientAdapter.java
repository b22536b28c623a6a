/*
 * Shows a patient contact list grouped under letter headers. Type 0 rows show a patient's display
 * name and avatar, plus a check box while editing is on; type 1 rows show the index letter.
 * Editing is on whenever the state of the PatientFragmentBean set from outside is not zero.
 * Check-box taps flip the item's own state flag and report the change through OnCallBack.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.patient.PatientFragmentBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class PatientAdapter extends BaseMultiItemQuickAdapter<V2ContectBean.LetterDTO, BaseViewHolder> {
    /**
     * Optional: when null, check-box taps still change the item's state but nothing is notified.
     */
    private OnCallBack onCallBack;
    private Context context;
    /**
     * Must be set before any type 0 row binds, since convert reads its state there.
     */
    private PatientFragmentBean patientFragmentBean;


    public PatientAdapter(Context context, List<V2ContectBean.LetterDTO> datas) {
        super(datas);
        // Type 0 is a patient row and type 1 a letter header; each item's own type picks the
        // layout.
        addItemType(0, R.layout.adapter_patient);
        addItemType(1, R.layout.adapter_letter);
        this.context = context;
    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public PatientFragmentBean getPatientFragmentBean() {
        return patientFragmentBean;
    }

    public void setPatientFragmentBean(PatientFragmentBean patientFragmentBean) {
        this.patientFragmentBean = patientFragmentBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2ContectBean.LetterDTO item) {


        switch (helper.getItemViewType()) {
            case 0:
                System.out.println(item.getId() + "获取id");
                // A remark that is non-null and non-empty comes first, with the real name in
                // parentheses: remark "A" and name "B" show "A(B)". Otherwise only the real name
                // shows.
                helper.setText(R.id.tv_name, item.getPatientRemark() != null && !item.getPatientRemark().equals("") ? item.getPatientRemark() + "(" + item.getRealName() + ")" : item.getRealName());

                AppImageLoader.RoundImage_fitStart(item.getAvatar(), (ImageView) helper.getView(R.id.iv_icon), 5);

                if (patientFragmentBean.getState() != 0) {    //点击编辑才会显示
                    CheckBox checkBox = helper.getView(R.id.checkBox);
                    checkBox.setVisibility(View.VISIBLE);
                    // The box is set from the item on each bind, so a reused row doesn't show
                    // another patient's check.
                    checkBox.setChecked(item.isState());
                    // The click flips the item's stored flag rather than reading the box, so the
                    // item stays the record of selection. Checking calls onChecked, and unchecking
                    // calls onNoChecked.
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isState()) {
                                item.setState(false);
                                if (onCallBack != null) {
                                    onCallBack.onNoChecked(item);
                                }
                            } else {
                                item.setState(true);
                                if (onCallBack != null) {
                                    onCallBack.onChecked(item);
                                }
                            }
                        }
                    });
                } else {
                    // Outside editing the box is GONE, so it takes no space in the row.
                    helper.getView(R.id.checkBox).setVisibility(View.GONE);
                }
                break;
            case 1:
                // Header rows show the item's pinyin index letter.
                helper.setText(R.id.tv_letter, item.getBaseIndexPinyin());
                break;
        }
    }

    /**
     * Each callback gets the LetterDTO whose check state changed, after its state flag has already
     * been updated.
     */
    public interface OnCallBack {
        void onChecked(V2ContectBean.LetterDTO patientBean);

        void onNoChecked(V2ContectBean.LetterDTO patientBean);

    }
}
