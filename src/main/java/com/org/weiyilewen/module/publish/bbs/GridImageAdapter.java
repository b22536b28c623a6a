package com.org.weiyilewen.module.publish.bbs;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The picture grid of the publish screens under this package's name: the grid is
 * module.adapter.GridImageAdapter; this adds the add-picture listener type that
 * PublishBBSActivity declares.
 */
public class GridImageAdapter extends com.org.weiyilewen.module.adapter.GridImageAdapter {

    public GridImageAdapter(Context mContext, List<LocalMedia> list) {
        super(mContext, list);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
