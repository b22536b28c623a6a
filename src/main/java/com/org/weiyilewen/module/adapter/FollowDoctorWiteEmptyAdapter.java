/*
 * Binds V2CommonBean.DataDTO entries, each wrapping a V2DoctorInfo, into adapter_search_doctor
 * rows for a load-more list. A details line is chosen by the wrapped user type, and the name,
 * rounded avatar and follow icon come from the same V2DoctorInfo. Unlike FollowDoctorAdapter and
 * FollowUserAdapter, the payload-aware convert always performs a full bind, so a payload notify
 * also reloads the avatar.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

/**
 * 关注医生去掉空白页
 */
public class FollowDoctorWiteEmptyAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {
    public FollowDoctorWiteEmptyAdapter(List<V2CommonBean.DataDTO> data) {
        super(R.layout.adapter_search_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, V2CommonBean.DataDTO item, List<?> payloads) {
        super.convert(vh, item, payloads);
        // Payloads are ignored, and every bind, partial or not, goes through the full convert.
        convert(vh, item);
    }

    @Override
    protected void convert(BaseViewHolder vh, V2CommonBean.DataDTO item) {
        V2DoctorInfo doctorInfo = item.getDoctorInfo();

        TextView tvContent =  vh.getView(R.id.tv_content);

        // Types 3 and 6 hide the line. Types 4 and 5 show the org instruction, and 7 shows the
        // major. Type 2 shows the formatted hospital, department and title with no audit check.
        // Unlisted types leave visibility and text exactly as the recycled holder had them.
        switch (doctorInfo.getUserType()) {
            case 2:
                //医生
                tvContent.setVisibility(View.VISIBLE);

                tvContent.setText(App.mContext.getString(R.string.doctor_info,
                        (doctorInfo.getCustomHospitalName() != null ? doctorInfo.getCustomHospitalName() : ""),
                        (doctorInfo.getDepartmentName() != null ? doctorInfo.getDepartmentName() : ""),
                        (doctorInfo.getTitle() != null ? doctorInfo.getTitle() : "")));

                break;
            case 3:
            case 6:
                tvContent.setVisibility(View.GONE);

                break;
            case 4:
            case 5:
                tvContent.setVisibility(View.VISIBLE);

                //机构
                tvContent.setText(doctorInfo.getOrgInstruction());
                break;
            case 7:
                tvContent.setVisibility(View.VISIBLE);

                //制药公司
                tvContent.setText(doctorInfo.getMajor());
                break;
            case 8:
                // For type 8 the hospital name sets the text, and department and title are each
                // appended after a space. For example, hospital A with an empty department and
                // title T gives "A T".
                if (TextUtils.isEmpty(doctorInfo.getCustomHospitalName())) {
                    tvContent.setVisibility(View.GONE);

                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(doctorInfo.getCustomHospitalName());
                }
                if (!TextUtils.isEmpty(doctorInfo.getDepartmentName())){
                    tvContent.append(" " + doctorInfo.getDepartmentName());
                }
                if (!TextUtils.isEmpty(doctorInfo.getTitle())){
                    tvContent.append(" " + doctorInfo.getTitle());
                }

                break;
            default:
                break;
        }
        vh.setText(R.id.tv_name, doctorInfo.getRealName());

        AppImageLoader.RoundImage(doctorInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head,
                (ImageView) vh.getView(R.id.iv_icon),4);

        setNotifyView(vh, doctorInfo);
    }

    /**
     * The icon is picked only from isFollow, and no other field affects it.
     */
    private void setNotifyView(BaseViewHolder vh, V2DoctorInfo item) {
        ((ImageView) vh.getView(R.id.iv_follow)).setImageResource(item.isFollow() ? R.mipmap.icon_follow_select : R.mipmap.btn_follow_home);

    }
}
