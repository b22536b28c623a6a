/*
 * Multi-type grid of post images, where each bean's item type selects the layout. Type 0 rows show
 * the bean's image and type 1 rows show a fixed empty-image icon, both loaded through
 * AppImageLoader with a corner radius of 4.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class ImgAdapter extends BaseMultiItemQuickAdapter<BBSImgBean, BaseViewHolder> {

    public ImgAdapter(List<BBSImgBean> data) {
        super(data);
        // These type ids must match the item types the beans report; type 1 is the empty
        // placeholder layout.
        addItemType(0, R.layout.adapter_img);
        addItemType(1, R.layout.empty_img);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BBSImgBean item) {
        // Any item type other than 0 or 1 binds nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                ImageView imageView = baseViewHolder.getView(R.id.iv_img);
                AppImageLoader.RoundImage(item.getImg(), imageView, 4);
                break;
            case 1:
                ImageView imageView2 = baseViewHolder.getView(R.id.iv_add_icon);
                AppImageLoader.RoundImage(R.mipmap.icon_empty_img, imageView2, 4);
                break;
        }


    }
}
