/*
 * Lists contacts in a dialog with an avatar, a display name and a pair of add and cancel labels
 * that reflect each item's selection flag. A full bind loads the avatar and the name and then sets
 * the labels. A bind that carries payloads only toggles the labels, so callers can refresh the
 * selection without reloading the image.
 */
package com.org.weiyilewen.module.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class GroupIMDialogAdapter extends BaseQuickAdapter<ContactItemBean, BaseViewHolder> {

    public GroupIMDialogAdapter(List<ContactItemBean> data) {
        super(R.layout.adapter_im_group_dialog, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ContactItemBean item, @NonNull List<?> payloads) {
        super.convert(baseViewHolder, item, payloads);
        // No payloads means a full rebind; any payload means only the selection state has to be
        // redrawn.
        if (payloads.isEmpty()) {
            convert(baseViewHolder, item);
        } else {
            setView(baseViewHolder, item);
        }
    }

    private void setView(BaseViewHolder helper, ContactItemBean bean) {
        TextView tv_add = helper.getView(R.id.tv_add_group);
        TextView tv_cancel = helper.getView(R.id.tv_cancel_add_group);


        // A selected item shows only the cancel label, and an unselected item shows only the add
        // label.
        if (bean.isSelect()) {//已添加
            tv_add.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactItemBean item) {
        Log.i("group_", "img == " + item.getAvatarUrl());
        // The group icon is passed for both fallback images of the circular avatar load.
        AppImageLoader.CircleImage(Uri.parse(item.getAvatarUrl()), R.mipmap.group_common_list, R.mipmap.group_common_list, (ImageView) helper.getView(R.id.iv_head));
        TextView tv_name = helper.getView(R.id.tv_group_name);
        // The name falls back from remark to nickname to id, skipping empty values.
        if (!TextUtils.isEmpty(item.getRemark())) {
            tv_name.setText(item.getRemark());
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            tv_name.setText(item.getNickName());
        } else {
            tv_name.setText(item.getId());
        }
        setView(helper, item);
    }
}
