/*
 * Binds each department entry to an adapter_ward row that shows its name, its contact count and a
 * fixed icon, and draws a divider under every row except the last.
 */
package com.org.weiyilewen.module.department;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.department.databean.DepartNameListBean;

import java.util.List;

public class DepartmentAdapter extends BaseQuickAdapter<DepartNameListBean.DataDTO.DepartmentListDTO, BaseViewHolder> {

    public DepartmentAdapter(List<DepartNameListBean.DataDTO.DepartmentListDTO> data) {
        super(R.layout.adapter_ward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartNameListBean.DataDTO.DepartmentListDTO item) {
        helper.setText(R.id.textname, item.getDepartment().getDepartmentName());
        // Appending an empty string turns the count into text, so setText receives a string rather
        // than an int that would be read as a resource id.
        helper.setText(R.id.numbers, item.getContactCount() + "");
        ImageView imageView = helper.getView(R.id.hospitals);
        imageView.setBackground(getContext().getResources().getDrawable(R.mipmap.vaccine));
        // hide the divider under the last row
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            // Rows are recycled, so the divider must be made visible again for every row that is
            // not last; with 4 items, only position 3 hides it.
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
