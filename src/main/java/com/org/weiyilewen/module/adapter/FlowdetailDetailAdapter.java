/*
 * Binds patient-list entries from FlowBean into rows of adapter_flowdetail_detail. Each row shows
 * the name, gender and age with a suffix appended, plus an avatar loaded through AppImageLoader's
 * fit-start rounded variant with a radius argument of 5.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.flowdetail.FlowBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class FlowdetailDetailAdapter extends BaseQuickAdapter<FlowBean.DataDTO.PatientListDTO, BaseViewHolder> {
    public FlowdetailDetailAdapter(List<FlowBean.DataDTO.PatientListDTO> data) {
        super(R.layout.adapter_flowdetail_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, FlowBean.DataDTO.PatientListDTO item) {
        vh.setText(R.id.name, item.getName());
        vh.setText(R.id.sex, item.getGender());
        // The age is concatenated into text, so an age of 30 shows as 30 followed by the suffix.
        vh.setText(R.id.age, item.getAge() + "岁");
        AppImageLoader.RoundImage_fitStart(item.getAvatar(),(ImageView) vh.getView(R.id.avatar),5);


    }
}
