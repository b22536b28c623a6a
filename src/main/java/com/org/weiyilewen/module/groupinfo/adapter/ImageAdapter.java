/*
 * Binds each DictBeans row to the adapter_image layout. The value in remark is passed to
 * GlideUtils.loadDefaultImagesNO, which loads the picture into that row's iv_icons view.
 */
package com.org.weiyilewen.module.groupinfo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<DictBeans, BaseViewHolder> {
    public ImageAdapter(List<DictBeans> data) {
        super(R.layout.adapter_image, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DictBeans dictBeans) {
        ImageView iv_icons = baseViewHolder.getView(R.id.iv_icons);
        GlideUtils.loadDefaultImagesNO(iv_icons, dictBeans.getRemark());
    }
}
