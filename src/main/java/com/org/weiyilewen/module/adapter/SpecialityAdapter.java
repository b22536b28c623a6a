/*
 * Shows each string in the list as one speciality label in adapter_speciality, written into
 * tv_speciality as is, with no formatting or filtering.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class SpecialityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SpecialityAdapter(List<String> data) {
        super(R.layout.adapter_speciality, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_speciality, item);
    }
}
