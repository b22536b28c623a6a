/*
 * Binds V2DoctorInfo entries into rows of adapter_follow. Hospital, department and title are set
 * first, then the real name, and the avatar is loaded as a circle. The default head image is
 * passed for both of AppImageLoader's fallback arguments.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> {
    public FollowAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, V2DoctorInfo item) {
        // Each setText returns the holder, which lets the three calls chain.
        vh.setText(R.id.tv_hospital, item.getCustomHospitalName())
                .setText(R.id.tv_office, item.getDepartmentName())
                .setText(R.id.tv_job_title, item.getTitle());
        vh.setText(R.id.tv_name, item.getRealName());
        AppImageLoader.CircleImage(item.getAvatar(),
                R.mipmap.icon_default_head, R.mipmap.icon_default_head,
                (ImageView) vh.getView(R.id.iv_icon));
    }
}
