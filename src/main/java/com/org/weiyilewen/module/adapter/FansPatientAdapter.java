/*
 * Lists patients with paging, each row showing a display name and a round avatar.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

/**
 * 粉丝列表
 */
public class FansPatientAdapter extends BaseQuickAdapter<V2PatientInfo, BaseViewHolder> implements LoadMoreModule {


    public FansPatientAdapter(List<V2PatientInfo> data) {
        super(R.layout.adapter_fans_patient,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2PatientInfo item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // Any payload still leads to a full redraw of the row.
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2PatientInfo item) {
        // Falls back to the nickname when the real name is null or empty, so a patient without a
        // real name still gets a label.
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getRealName())?item.getRealName():item.getNickName());
        AppImageLoader.CircleImage(item.getAvatar(),R.mipmap.icon_default_head,R.mipmap.icon_default_head,helper.getView(R.id.iv_icon));
    }

}
