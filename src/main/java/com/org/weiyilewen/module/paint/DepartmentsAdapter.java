/*
 * A multi-type RecyclerView adapter over MultiTypeItem rows that maps item type 0 and item type 1
 * to two row layouts. It carries a PatientAdapter.OnCallBack and a PatientFragmentBean through
 * plain getters and setters. Its own OnCallBack interface describes checked and unchecked events
 * for a LetterDTO.
 */
package com.org.weiyilewen.module.paint;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.adapter.PatientAdapter;
import com.org.weiyilewen.module.department.MultiTypeItem;
import com.org.weiyilewen.module.patient.PatientFragmentBean;

import java.util.List;

public class DepartmentsAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder>  {


    private Context context;
    private PatientAdapter.OnCallBack onCallBack;
    private PatientFragmentBean patientFragmentBean;

    public DepartmentsAdapter(List<MultiTypeItem> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks each row's layout from the item's getItemType(), so
        // every type the data can report needs a mapping here.
        addItemType(0, R.layout.adpater_select_paint);
        addItemType(1, R.layout.adapter_letter);
        this.context = context;

    }

    public PatientAdapter.OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(PatientAdapter.OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public PatientFragmentBean getPatientFragmentBean() {
        return patientFragmentBean;
    }

    public void setPatientFragmentBean(PatientFragmentBean patientFragmentBean) {
        this.patientFragmentBean = patientFragmentBean;
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiTypeItem patient) {

    }


    /**
     * This nested interface is a separate type from PatientAdapter.OnCallBack, which the field and
     * accessors above use.
     */
    public interface OnCallBack {
        public void onChecked(V2ContectBean.LetterDTO dto);

        public void onNoChecked(V2ContectBean.LetterDTO dto);

    }

}
