/*
 * Binds organizations into load-more list rows. Each row gets a circular avatar, with one default
 * image used as both placeholder and error image, the organization name, and a pending-count
 * badge.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2OrgBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class OrgNewAdapter extends BaseQuickAdapter<V2OrgBean.Org, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public OrgNewAdapter(Context context, List<V2OrgBean.Org> datas) {
        super(R.layout.adapter_org_new, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2OrgBean.Org item) {
        // Uri.parse receives the avatar string as is, so the item's avatar has to be non-null.
        AppImageLoader.CircleImage(Uri.parse(item.getAvatar()), R.mipmap.icon_default_rect_n, R.mipmap.icon_default_rect_n, (ImageView) helper.getView(R.id.iv_org_icon));
        helper.setText(R.id.tv_label_title, item.getOrgName());
        if (item.getPendingCount() != null && item.getPendingCount() > 0) {
            helper.setVisible(R.id.tv_todo, true).setText(R.id.tv_todo, getContext().getString(R.string.todo_num, item.getPendingCount()));
        } else {
            // The badge is hidden but keeps its space, with empty text. This keeps the row's layout
            // and clears the count a recycled holder showed before.
            helper.setVisible(R.id.tv_todo, false).setText(R.id.tv_todo, "");
        }
    }
}
