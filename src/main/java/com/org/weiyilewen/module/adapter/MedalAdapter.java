/*
 * Shows each item's string as the source of a circular medal image.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class MedalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MedalAdapter(List<String> data) {
        super(R.layout.adapter_medal, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_medal);
        // The item string is passed unchanged to the loader as the image source.
        AppImageLoader.CircleImage(item, iv);
    }
}
