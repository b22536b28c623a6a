/*
 * Shows each SideHospitalListBean as an adapter_selectable_hospital row that holds only the
 * hospital name, with load-more support. Binding writes nothing except the name, so this adapter
 * draws no selected state.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorInfo;

import java.util.List;

public class SelectableHistoryAdapter extends BaseQuickAdapter<V2DoctorInfo.SideHospitalListBean, BaseViewHolder> implements LoadMoreModule {

    public SelectableHistoryAdapter(List<V2DoctorInfo.SideHospitalListBean> data) {
        super(R.layout.adapter_selectable_hospital, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo.SideHospitalListBean item) {
        helper.setText(R.id.tv_content, item.getHospitalName());
    }
}
