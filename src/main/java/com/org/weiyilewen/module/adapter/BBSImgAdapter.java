/*
 * Shows the cells of a post's image grid from BBSImgBean items, where each bean's item type picks
 * the layout. Types 1 and 2 have their own image layouts, and 3 and 4 share the video layout.
 * Every type loads a rounded image with radius 4 into iv_img.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class BBSImgAdapter extends BaseMultiItemQuickAdapter<BBSImgBean, BaseViewHolder> {

    public static final String video_mime_type_mp4 = ".mp4";
    public static final String video_mime_type_jpg = "_256.jpeg";
    public static final String video_mime_type_m3u8 = ".m3u8";
    public static final String video_mime_type_gif = ".gif";


    public BBSImgAdapter(List<BBSImgBean> list) {
        super(list);
        addItemType(1, R.layout.adapter_bbs_img_1);
        addItemType(2, R.layout.adapter_bbs_img_2);
        addItemType(3, R.layout.adapter_bbs_video);
        addItemType(4, R.layout.adapter_bbs_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, BBSImgBean img) {
        // Each ".mp4" in the URL is swapped for "_256.jpeg" to get a still image, so "x/clip.mp4"
        // becomes "x/clip_256.jpeg". URLs without ".mp4" pass through unchanged.
        String videoImg = img.getImg().replace(".mp4","_256.jpeg");
        ImageView imgView = holder.getView(R.id.iv_img);
        switch (holder.getItemViewType()) {
            case 1:
            case 3:
                AppImageLoader.RoundImage(videoImg,imgView,4);
                break;
            case 2:
            case 4:
                AppImageLoader.RoundImage(videoImg,imgView,4);
                break;
        }
    }
}
