/*
 * Lists organization names. It writes each V2DoctorMaOrg's name into the tv_org_name view of an
 * adapter_org_name row, with no click handling of its own.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorMaOrg;

import java.util.List;

public class OrgNameAdapter extends BaseQuickAdapter<V2DoctorMaOrg, BaseViewHolder> {

    private Context context;

    public OrgNameAdapter(Context context, List<V2DoctorMaOrg> datas) {
        super(R.layout.adapter_org_name, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorMaOrg item) {
        helper.setText(R.id.tv_org_name, item.getOrgName());

    }
}
