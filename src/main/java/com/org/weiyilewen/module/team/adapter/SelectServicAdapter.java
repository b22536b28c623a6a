/*
 * Binds a list of strings to rows inflated from adapter_case_team_service; convert writes nothing
 * into the row, so each row shows its layout exactly as inflated.
 */
package com.org.weiyilewen.module.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class SelectServicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectServicAdapter(List<String> data) {
        super(R.layout.adapter_case_team_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String entry) {


    }

}
