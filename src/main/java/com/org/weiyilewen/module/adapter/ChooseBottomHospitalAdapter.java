package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.org.weiyilewen.model.V2HospitalDataBean;

import java.util.List;

/**
 * The chosen side hospitals as a row of names under the multi-choice dialog. Tapping one reports
 * its position; the caller removes it from the list it shares with this adapter.
 */
public class ChooseBottomHospitalAdapter extends ChooseHospitalAdapter {

    public ChooseBottomHospitalAdapter(Context context, List<V2HospitalDataBean> mListBean) {
        super(context, mListBean);
    }
}
