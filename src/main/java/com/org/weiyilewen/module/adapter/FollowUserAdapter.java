/*
 * Binds followed users of several user types into load-more rows: a details line chosen by type,
 * the real name, a rounded avatar and a follow icon. Full binds run convert(vh, item). Binds with
 * payloads run only setNotifyView to swap the follow icon, so a follow toggle can be refreshed
 * without redoing the text and image.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;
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

public class FollowUserAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {
    public FollowUserAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_follow_user, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, V2DoctorInfo item, List<?> payloads) {
        super.convert(vh, item, payloads);
        // Any non-empty payload list, whatever its content, takes the icon-only path.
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


        // A null item leaves the holder untouched, so it keeps whatever the previous bind showed.
        if (item != null) {
            TextView tvContent = (TextView) vh.getView(R.id.tv_content);

            // Type 2 shows the doctor_info format when audited, and no_attestation otherwise.
            // Types 3 and 6 hide the line, 4 and 5 show the org instruction, and 7 shows the
            // major. Unlisted types change neither visibility nor text.
            switch (item.getUserType()) {
                case 2:
                    //医生
                    tvContent.setVisibility(View.VISIBLE);

                    // The status is boxed, so it is null-checked before the comparison unboxes it.
                    if (item.getAuditStatus() != null && item.getAuditStatus() == 2) {
                        // Each null field becomes an empty string. A doctor with only hospital H
                        // fills the format with H and two empty parts.
                        tvContent.setText(App.mContext.getString(R.string.doctor_info,
                                (item.getCustomHospitalName() != null ? item.getCustomHospitalName() : ""),
                                (item.getDepartmentName() != null ? item.getDepartmentName() : ""),
                                (item.getTitle() != null ? item.getTitle() : "")));

                    } else {
                        tvContent.setText(App.mContext.getString(R.string.no_attestation));

                    }
                    break;
                case 3:
                case 6:
                    tvContent.setVisibility(View.GONE);

                    break;
                case 4:
                case 5:
                    tvContent.setVisibility(View.VISIBLE);

                    //机构
                    tvContent.setText(item.getOrgInstruction());
                    break;
                case 7:
                    tvContent.setVisibility(View.VISIBLE);

                    //制药公司
                    tvContent.setText(item.getMajor());
                    break;
                case 8:
                    // Type 8 uses the doctor format without an audit check.
                    tvContent.setVisibility(View.VISIBLE);
                    // This reuses the same null-to-empty replacement as type 2, so missing fields
                    // never print as null.
                    tvContent.setText(App.mContext.getString(R.string.doctor_info,
                            (item.getCustomHospitalName() != null ? item.getCustomHospitalName() : ""),
                            (item.getDepartmentName() != null ? item.getDepartmentName() : ""),
                            (item.getTitle() != null ? item.getTitle() : "")));

                    break;
                default:
                    break;
            }


            vh.setText(R.id.tv_name, item.getRealName());


            AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head,
                    (ImageView) vh.getView(R.id.iv_icon),4);

            setNotifyView(vh, item);

        }
    }

    /**
     * Only isFollow decides between the selected and unselected follow images.
     */
    private void setNotifyView(BaseViewHolder vh, V2DoctorInfo item) {
        ((ImageView) vh.getView(R.id.iv_follow)).setImageResource(item.isFollow() ? R.mipmap.icon_follow_select : R.mipmap.btn_follow_home);

    }
}
