/*
 * Lists live rooms with a cover, name, time period, public or private label and audit badge, plus
 * a selection icon when an item is in edit mode. Pages load through LoadMoreModule. Every bind,
 * including binds with payloads, runs the full convert, so any notify redraws the whole row. Edit
 * mode is read from each item's isEditMode.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2LiveInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class LiveCenterAdapter extends BaseQuickAdapter<V2LiveInfo, BaseViewHolder> implements LoadMoreModule {

    private int state = 0;//编辑状态 默认观看状态

    public LiveCenterAdapter(List<V2LiveInfo> data, int state) {
        super(R.layout.adapter_live_center, data);
        this.state = state;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, V2LiveInfo item, @NonNull List<?> payloads) {
        super.convert(baseViewHolder, item, payloads);
        // Payloads are not inspected; the full bind runs so that selection and badge changes show
        // after a partial notify.
        convert(baseViewHolder, item);
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2LiveInfo item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        AppImageLoader.RoundImages(item.getFileCover(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, imageView, 2);
        System.out.println(item.getId()+"下赛季的撒111");
        helper.setText(R.id.tv_name, item.getRoomName());
        helper.setText(R.id.tv_info,  item.getLiveTimePeriod());
        // isPrivate 1 shows the private label; any other value shows the public label.
        helper.setText(R.id.tv_live_status,  item.getIsPrivate() ==1?"私密":"公开");

        // auditStatus 1 shows the pending badge and 3 shows the rejected badge, each with its own
        // background; any other value hides the badge.
        if (item.getAuditStatus() == 1) {
            helper.setGone(R.id.tv_status, false);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_green70_r0_r2);
            helper.setText(R.id.tv_status, "审核中...");
        } else if (item.getAuditStatus() == 3) {
            helper.setGone(R.id.tv_status, false);
            helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_red75_r0_r2);
            helper.setText(R.id.tv_status, "未通过");
        } else {
            helper.setGone(R.id.tv_status, true);
        }

        // Example: a public room (isPrivate 0) with auditStatus 1 gets the disabled icon even if
        // it is checked, while a private room under review falls through to the checked or
        // unchecked icon.
        if (item.isEditMode()) { // 编辑状态
            helper.setGone(R.id.iv_checked, false);
            // 不是私密(1是私密) 且审核中(auditStatus=1审核中) 不可选
            if (item.getIsPrivate() != 1 && item.getAuditStatus() == 1) {
                helper.setImageResource(R.id.iv_checked, R.mipmap.icon_live_center_discheck); //不可选
            } else if (item.isChecked()) {
                helper.setImageResource(R.id.iv_checked, R.mipmap.icon_live_center_checked);
            } else {
                helper.setImageResource(R.id.iv_checked, R.mipmap.icon_live_center_uncheck);
            }
            // In edit mode the arrow and the public/private label are hidden, leaving the
            // selection icon in the row.
            helper.setGone(R.id.iv_to, true);
            helper.setGone(R.id.ll_live_status, true);
        } else { // 非编辑状态
            helper.setGone(R.id.iv_checked, true);
            helper.setGone(R.id.iv_to, false);
            helper.setGone(R.id.ll_live_status, false);
        }
    }
}
