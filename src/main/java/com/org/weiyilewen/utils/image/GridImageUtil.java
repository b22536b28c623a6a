package com.org.weiyilewen.utils.image;

import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of a post and its full-screen preview.
 */
public class GridImageUtil {
    private static final String VIDEO = ".mp4";

    /**
     * One grid cell per url. The cell type says what BBSImgAdapter draws: 1 a lone image, 2 an
     * image among several, 3 a lone video, 4 a video among several.
     */
    public static ArrayList<BBSImgBean> setImgBean(String[] urls) {
        ArrayList<BBSImgBean> list = new ArrayList<>();
        boolean single = urls.length == 1;
        for (String url : urls) {
            BBSImgBean bean = new BBSImgBean();
            boolean video = url.endsWith(VIDEO);
            bean.setItemType(video ? (single ? 3 : 4) : (single ? 1 : 2));
            bean.setImg(url);
            list.add(bean);
        }
        return list;
    }

    /**
     * Opens the preview pager at position; a video shows its cover frame.
     */
    public static void openImg(ArrayList<BBSImgBean> imgBeans, int position) {
        List<GridImageBean> list = new ArrayList<>();
        for (BBSImgBean bean : imgBeans) {
            list.add(new GridImageBean(bean.getImg().replace(VIDEO, "_256.jpeg")));
        }
        PictureSelectorUtils.picturePreview_2(position, list);
    }
}
