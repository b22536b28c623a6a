/*
 * Binds each hospital entry to an adapter_ward row showing its name, its contact count as text and
 * a fixed hospital image, and hides the divider line under the last row only.
 */
package com.org.weiyilewen.module.ward;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class WardAdapter extends BaseQuickAdapter<WardListBean.DataDTO.HospitalListDTO, BaseViewHolder> {


    public WardAdapter(List<WardListBean.DataDTO.HospitalListDTO> list) {
        super(R.layout.adapter_ward,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, WardListBean.DataDTO.HospitalListDTO item) {
        holder.setText(R.id.textname,item.getHospital().getHospitalName());
        holder.setText(R.id.numbers,""+item.getContactCount());
        ImageView hospitalImg = holder.getView(R.id.hospitals);
        hospitalImg.setBackground(getContext().getResources().getDrawable(R.mipmap.hospital));
        int position = holder.getAdapterPosition();
        // Rows are recycled, so both branches set visibility; with 3 items, only position 2 (size
        // - 1) hides its line.
        if(position == getData().size()-1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
