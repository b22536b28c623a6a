/*
 * Lists doctors with paging. Each row shows the name, a round avatar, a follow icon and a subtitle
 * that gives hospital, department and title for audited doctors. A bind with payloads refreshes
 * only the follow icon, while a bind without payloads redraws the whole row.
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

/**
 * 医生列表
 */
public class FansDoctorAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {


    public FansDoctorAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_fans_doctor,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2DoctorInfo item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // For example, notifying an item with any payload after isFollow changes swaps the icon
        // without reloading the avatar or the text.
        if (payloads.isEmpty()) {
            // 未传载荷
            convert(holder, item);
        } else {
            setNotifyView(holder,item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        // Only audit status 2 gives the detailed subtitle; a null or any other status shows the
        // not-attested text. A null hospital, department or title is replaced by an empty string
        // before formatting.
        if (item.getAuditStatus() != null && item.getAuditStatus() == 2) {
            tv_content.setText(App.mContext.getString(R.string.doctor_info, item.getCustomHospitalName() != null ? item.getCustomHospitalName() : "", item.getDepartmentName() != null ? item.getDepartmentName() : "",
                    item.getTitle() != null ? item.getTitle() : ""));
        } else {
            tv_content.setText(App.mContext.getString(R.string.no_attestation));
        }
        helper.setText(R.id.tv_name, item.getRealName());
        AppImageLoader.CircleImage(item.getAvatar(),R.mipmap.icon_default_head,R.mipmap.icon_default_head,helper.getView(R.id.iv_icon));
        setNotifyView(helper,item);
    }

    /**
     * 设置关注状态
     */
    private void setNotifyView(BaseViewHolder helper, V2DoctorInfo item){
        // Shows the selected icon when the doctor is followed and the home follow button
        // otherwise.
        ImageView iv_follow = helper.getView(R.id.iv_follow);
        iv_follow.setImageResource(item.isFollow()?R.mipmap.icon_follow_select:R.mipmap.btn_follow_home);
    }
}
