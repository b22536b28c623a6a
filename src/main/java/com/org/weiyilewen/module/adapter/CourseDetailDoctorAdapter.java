/*
 * Shows each V2DoctorInfo with a subtitle chosen by user type, the real name, a rounded avatar and
 * a follow icon.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class CourseDetailDoctorAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {

    public CourseDetailDoctorAdapter(List<V2DoctorInfo> items) {
        super(R.layout.adapter_search_doctor, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull V2DoctorInfo item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2DoctorInfo item) {
        TextView tv_content = holder.getView(R.id.tv_content);
        // Types 2, 4, 5 and 7 show a subtitle, and 3 and 6 hide it. Type 2 fills the doctor_info
        // string, with any null hospital, department or title shown as "". Other types hide
        // it too.
        switch (item.getUserType()){
            case 2:
                tv_content.setVisibility(View.VISIBLE);
                // The doctor_info string is resolved through App.mContext, and its arguments go in
                // the order hospital, department, title.
                tv_content.setText(App.mContext.getString(R.string.doctor_info,item.getCustomHospitalName()!=null?item.getCustomHospitalName():"",item.getDepartmentName()!=null?item.getDepartmentName():"",item.getTitle()!=null?item.getTitle():""));
                break;
            case 3:
                tv_content.setVisibility(View.GONE);
                break;
            case 4:
                tv_content.setVisibility(View.VISIBLE);
                // Types 4 and 5 both show the organisation instruction, while type 7 shows the
                // major.
                tv_content.setText(item.getOrgInstruction());
                break;
            case 5:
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
            default:
                tv_content.setVisibility(View.GONE);
                break;
        }
        holder.setText(R.id.tv_name, item.getRealName());
        AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, holder.getView(R.id.iv_icon), 4);
        setNotifyView(holder, item);
    }

    private void setNotifyView(BaseViewHolder holder, V2DoctorInfo item){
        ImageView iv_follow = holder.getView(R.id.iv_follow);
        // isFollow true shows icon_follow_select, and false shows btn_follow_home.
        iv_follow.setImageResource(item.isFollow()?R.mipmap.icon_follow_select:R.mipmap.btn_follow_home);
    }
}
