/*
 * Uses the team service layout and makes its project and stop views visible on every row. The
 * string item is not written into any view.
 */
package com.org.weiyilewen.module.mine.newconsultation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TeamAdapter(List<String> data) {
        super(R.layout.adapter_case_team_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.getView(R.id.project).setVisibility(View.VISIBLE);
        holder.getView(R.id.stop).setVisibility(View.VISIBLE);

    }
}
