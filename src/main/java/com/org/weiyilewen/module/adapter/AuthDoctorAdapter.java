/*
 * Binds one row per V2DoctorInfo, showing the doctor's real name and a circular avatar that falls
 * back to the default head image. The checked doctor gets a tinted background and a visible
 * tv_exit. Unchecked rows get a transparent background and no exit button.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class AuthDoctorAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> {

    public AuthDoctorAdapter(List<V2DoctorInfo> list) {
        super(R.layout.adapter_auth_doctor, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo item, List<?> payloads) {
        super.convert(helper, item, payloads);
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2DoctorInfo item) {
        holder.setText(R.id.tv_name, item.getRealName());
        AppImageLoader.CircleImage(item.getAvatar(),R.mipmap.icon_default_head,R.mipmap.icon_default_head,(ImageView) holder.getView(R.id.iv_icon));
        // The checked flags are set by the parent adapter before this list is bound, so only that
        // doctor's row can expose tv_exit.
        if(item.isChecked()){
            holder.setBackgroundResource(R.id.ll_item, R.drawable.shape_e4edff_r8);
            holder.setGone(R.id.tv_exit,false);
        }else{
            holder.setBackgroundResource(R.id.ll_item, R.color.transparent);
            holder.setGone(R.id.tv_exit,true);
        }
    }
}
