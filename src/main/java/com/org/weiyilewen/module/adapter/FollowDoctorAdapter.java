/*
 * Binds followed-doctor entries into load-more rows with a details line, a name, a rounded avatar
 * and a follow icon. The payload-aware convert sends full binds through convert(vh, item). Payload
 * binds go only to setNotifyView, which swaps the follow icon from isFollow without touching the
 * text or the image load.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class FollowDoctorAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {
    public FollowDoctorAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_follow_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, V2DoctorInfo item, List<?> payloads) {
        super.convert(vh, item, payloads);
        if (payloads.isEmpty()) {
            // 没有局部刷新数据时，正常绑定整个视图
            convert(vh, item);

        } else {
            // update only changed item
            setNotifyView(vh, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder vh, V2DoctorInfo item) {
        TextView tvContent = (TextView) vh.getView(R.id.tv_content);

        // Details are formatted with the doctor_info string only when the audit status is exactly
        // 2. A null status or any other value shows the no_attestation text. The null check comes
        // first because comparing the boxed status with 2 unboxes it. Each null field is replaced
        // by an empty string, so a missing department leaves an empty slot in the format.
        if (item != null && item.getAuditStatus() != null && item.getAuditStatus() == 2) {
            tvContent.setText(App.mContext.getString(R.string.doctor_info,
                    (item.getCustomHospitalName() != null ? item.getCustomHospitalName() : ""),
                    (item.getDepartmentName() != null ? item.getDepartmentName() : ""),
                    (item.getTitle() != null ? item.getTitle() : "")));

        } else {
            tvContent.setText(App.mContext.getString(R.string.no_attestation));
        }

        vh.setText(R.id.tv_name, item.getRealName());


        AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head,
                (ImageView) vh.getView(R.id.iv_icon),4);

        setNotifyView(vh, item);


    }

    private void setNotifyView(BaseViewHolder vh, V2DoctorInfo item) {
        ((ImageView) vh.getView(R.id.iv_follow)).setImageResource(item.isFollow() ? R.mipmap.icon_follow_select : R.mipmap.btn_follow_home);

    }


}
