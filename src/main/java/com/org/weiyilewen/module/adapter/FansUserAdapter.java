/*
 * Lists users of several kinds with paging. Each row shows the user's name, a rounded avatar and a
 * subtitle chosen by user type. Binds with payloads redraw the full row, and convert does nothing
 * for a null item.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;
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
 * 用户列表
 */
public class FansUserAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {


    public FansUserAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_fans_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2DoctorInfo item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // Payloads are ignored, so any partial refresh redraws the subtitle, the name and the
        // avatar.
        convert(holder, item);

    }


    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo item) {
        // For a null item the recycled row keeps whatever the previous bind set.
        if (item != null) {
            TextView tv_content = helper.getView(R.id.tv_content);
            // userType picks the subtitle. For 2, doctor info is shown if the audit status is 2,
            // otherwise the not-attested text. Types 4 and 5 show the org instruction and 7 shows
            // the major. Types 3 and 6 hide the subtitle. Type 8 shows doctor info. Other types leave
            // the subtitle unchanged.
            switch (item.getUserType()) {
                case 2:
                    tv_content.setVisibility(View.VISIBLE);
                    // The null check comes before the comparison, so a null audit status counts as
                    // not attested instead of throwing on unboxing.
                    if (item.getAuditStatus() != null && item.getAuditStatus() == 2) {
                        // A null hospital, department or title is passed as an empty string, so
                        // none of them is printed as null.
                        tv_content.setText(App.mContext.getString(R.string.doctor_info, item.getCustomHospitalName() != null ? item.getCustomHospitalName() : "", item.getDepartmentName() != null ? item.getDepartmentName() : "",
                                item.getTitle() != null ? item.getTitle() : ""));
                    } else {
                        tv_content.setText(App.mContext.getString(R.string.no_attestation));
                    }
                    break;
                case 3:
                    tv_content.setVisibility(View.GONE);
                    break;
                case 5:
                case 4:
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(item.getOrgInstruction());
                    break;
                case 6:
                    tv_content.setVisibility(View.GONE);
                    break;
                case 7:
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(item.getMajor());
                    break;
                case 8:
                    tv_content.setVisibility(View.VISIBLE);
                    // Unlike type 2, type 8 shows the detail line without checking the audit
                    // status.
                    tv_content.setText(App.mContext.getString(R.string.doctor_info, item.getCustomHospitalName() != null ? item.getCustomHospitalName() : "", item.getDepartmentName() != null ? item.getDepartmentName() : "",
                            item.getTitle() != null ? item.getTitle() : ""));
                    break;
                default:
                    break;
            }
            // Name and avatar are set for every non-null item, whatever its type.
            helper.setText(R.id.tv_name, item.getRealName());
            AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, helper.getView(R.id.iv_icon), 4);
        }
    }


}
