/*
 * Lists doctors with their real name, organization names and a rounded avatar (corner radius 4),
 * with pages loaded through LoadMoreModule.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class MaAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public MaAdapter(Context context, List<V2DoctorInfo> data) {
        super(R.layout.adapter_ma, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2DoctorInfo item) {
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_org, item.getOrganizationNames());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The default head image is passed for both fallback images of the avatar load.
        AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, imageView, 4);

    }
}
