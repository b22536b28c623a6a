package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.org.weiyilewen.model.V2RegionBean;

import java.util.List;

/**
 * The cities of the chosen province: ChooseProvinceAdapter's list with no row highlighted, since a
 * tap goes straight on to that city's hospitals.
 */
public class ChooseCityAdapter extends ChooseProvinceAdapter {

    public ChooseCityAdapter(Context context, List<V2RegionBean> mListBean) {
        super(context, mListBean);
        changeState(-1);
    }
}
