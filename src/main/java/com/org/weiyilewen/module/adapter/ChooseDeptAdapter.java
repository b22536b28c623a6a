package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.org.weiyilewen.model.V2HospitalDeptBean;

import java.util.List;

/**
 * The department picker of the doctor's authentication form: AdeptChooseDeptAdapter's list with no
 * row highlighted, since a tap picks the department and closes the dialog.
 */
public class ChooseDeptAdapter extends AdeptChooseDeptAdapter {

    public ChooseDeptAdapter(Context mContext, List<V2HospitalDeptBean> mListBean) {
        super(mContext, mListBean);
        changeState(-1);
    }
}
