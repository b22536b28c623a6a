package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

/**
 * Read-only picture grid: each cell loads its media's path (a URL or a local file). Callers open
 * the preview from the item click.
 */
public class CheckImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public CheckImgAdapter(List<LocalMedia> data) {
        super(R.layout.adapter_check_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        AppImageLoader.RoundImage(item.getPath(), (ImageView) holder.getView(R.id.iv_check_img), 4);
    }
}
