package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

/**
 * Friend, patient and assistant requests, paged. A pending request (isAgree neither 1 nor 0) shows
 * reject and accept; a patient request (type 0) also shows tv_select, which opens its detail. A
 * settled one shows its result instead. The caller sets isAgree and rebinds the row.
 */
public class NewFriendAdapter extends BaseQuickAdapter<V2PatientInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * The list the screen shows: 0 patients, 1 friends, 2 and 3 assistant requests, 4 team.
     */
    private int type;

    public NewFriendAdapter(List<V2PatientInfo> data, int type) {
        super(R.layout.adapter_new_friend, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, V2PatientInfo item) {
        AppImageLoader.CircleImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getRealName()) ? item.getNickName() : item.getRealName());
        // Sex 1 is male and 2 female; the age is added when known, e.g. "女 36岁".
        String info = item.getSex() == 1 ? "男" : item.getSex() == 2 ? "女" : "";
        if (item.getAge() != null) {
            info = info + " " + item.getAge() + "岁";
        }
        holder.setText(R.id.tv_info, info.trim());

        boolean pending = item.getIsAgree() != 1 && item.getIsAgree() != 0;
        holder.setGone(R.id.tv_accept, !pending);
        holder.setGone(R.id.tv_reject, !pending);
        holder.setGone(R.id.tv_select, !pending || type != 0);
        holder.setGone(R.id.tv_state, pending);
        holder.setText(R.id.tv_state, item.getIsAgree() == 1 ? "已同意" : "已拒绝");
    }
}
