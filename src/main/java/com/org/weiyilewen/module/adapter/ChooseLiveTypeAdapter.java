package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.org.weiyilewen.model.V2HospitalRankBean;

import java.util.List;

/**
 * The live-stream types: ChooseRankAdapter's list of dictValues, one per cell of the caller's
 * two-column grid. A tap reports the position; the caller takes that type.
 */
public class ChooseLiveTypeAdapter extends ChooseRankAdapter {

    public ChooseLiveTypeAdapter(Context context, List<V2HospitalRankBean> mListBean) {
        super(context, mListBean);
    }
}
