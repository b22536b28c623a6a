/*
 * Binds V2DoctorInfo search results to adapter_search_user_2 rows, with load-more support from the
 * base adapter's LoadMoreModule. A full bind fills the subtitle, name, rounded avatar and follow
 * icon. A bind that carries any payload redraws only the follow icon, so a follow toggle does not
 * reload the avatar or text. The subtitle source depends on the user type: 7 uses the major, 4 and
 * 5 use the org instruction, and every other type uses hospital, department and title.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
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

public class SearchUserAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {

    public SearchUserAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_search_user_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            setNotifyView(helper, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // Each branch sets visibility in both cases because a recycled row keeps whatever
        // visibility the previous item left.
        if (item.getUserType() == 7){
            if (TextUtils.isEmpty(item.getMajor())) {
                tvContent.setVisibility(View.GONE);
            }else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getMajor());
            }
        }else if (item.getUserType() != 4 && item.getUserType() != 5) {
            // The line is hidden only when all three parts are empty. If any part is present, null
            // parts become "" so the doctor_info format string never prints "null".
            if (TextUtils.isEmpty(item.getCustomHospitalName()) && TextUtils.isEmpty(item.getDepartmentName()) && TextUtils.isEmpty(item.getTitle())) {
                tvContent.setVisibility(View.GONE);
            }else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(App.mContext.getString(R.string.doctor_info, item.getCustomHospitalName() != null ? item.getCustomHospitalName() : "", item.getDepartmentName() != null ? item.getDepartmentName() : "", item.getTitle() != null ? item.getTitle() : ""));
            }
        } else {
            if (TextUtils.isEmpty(item.getOrgInstruction())) {
                tvContent.setVisibility(View.GONE);
            }else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getOrgInstruction());
            }
        }
        helper.setText(R.id.tv_name, item.getRealName());
        AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) helper.getView(R.id.iv_icon), 4);
        setNotifyView(helper, item);
    }

    /**
     * Reads only isFollow, which makes it the one piece of row state that can be refreshed from a
     * payload without touching the other views.
     */
    private void setNotifyView(BaseViewHolder helper, V2DoctorInfo item) {
        ImageView ivFollow = helper.getView(R.id.iv_follow);
        ivFollow.setImageResource(item.isFollow() ? R.mipmap.icon_follow_select :
                R.mipmap.btn_follow_home);
    }
}
