/*
 * Renders a pageable list of doctors for an organisation. Each row shows a round avatar, the
 * doctor's name, the hospital and department, and the audit submission time. LoadMoreModule lets
 * further pages be appended at the end.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorDetailForOrgInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class DoctorForOrgAdapter extends BaseQuickAdapter<V2DoctorDetailForOrgInfo, BaseViewHolder> implements LoadMoreModule {


    public DoctorForOrgAdapter(List<V2DoctorDetailForOrgInfo> data) {
        super(R.layout.adapter_doctor_for_org_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorDetailForOrgInfo item) {
        AppImageLoader.CircleImage(item.getAvatar(),R.mipmap.icon_default_head,R.mipmap.icon_default_head,helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getDoctorName());
        // Hospital and department share one line with a space between them; for example "City
        // Hospital" and "Cardiology" give "City Hospital Cardiology".
        helper.setText(R.id.tv_main_hospital,item.getHospitalName()+" "+item.getDepartmentName());
        helper.setText(R.id.tv_time,item.getAuditSubmitTime());
    }
}
