/*
 * Binds material records to rows of one layout that holds four alternative containers: video, no
 * image, single image and three images. For each row, convert picks a container in the cases it
 * handles, based on the category id or the display style. It makes that container visible, hides
 * the other three, and fills in its title and cover images. Finally it writes the creation-time
 * line that every row shares.
 */
package com.org.weiyilewen.module.patientmaterials;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class RecommendMaterialAdapter extends BaseQuickAdapter<MaterialBean.Record, BaseViewHolder> {

    public RecommendMaterialAdapter(List<MaterialBean.Record> listData) {
        super(R.layout.adapter_recommend_material_item, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean.Record item) {
        //分类2、4按视频样式展示，其余按展示样式区分
        if (item.getCategoryId() == 2 || item.getCategoryId() == 4) {
            // Every branch sets all four containers, not just its own, because row views are
            // reused. A container left untouched would keep the visibility of the record last
            // bound to that view.
            helper.setVisible(R.id.cl_video, true);
            helper.setGone(R.id.cl_no_img, true);
            helper.setGone(R.id.cl_single_img, true);
            helper.setGone(R.id.cl_three_img, true);
            helper.setText(R.id.tv_video_title, item.getTitle());
            AppImageLoader.RoundImage(item.getCover(), (ImageView) helper.getView(R.id.iv_video_head), 4);
        } else {
            // Only display styles 1, 2 and 3 are handled. Any other value changes no container and
            // no title, so such a row shows whatever the reused view last held, apart from the
            // time line.
            if (item.getDisplayStyle() == 1) {//无图文
                helper.setVisible(R.id.cl_no_img, true);
                helper.setGone(R.id.cl_video, true);
                helper.setGone(R.id.cl_single_img, true);
                helper.setGone(R.id.cl_three_img, true);
                helper.setText(R.id.tv_no_title, item.getTitle());
            } else if (item.getDisplayStyle() == 2) {//单图文
                helper.setVisible(R.id.cl_single_img, true);
                helper.setGone(R.id.cl_no_img, true);
                helper.setGone(R.id.cl_video, true);
                helper.setGone(R.id.cl_three_img, true);
                helper.setText(R.id.tv_single_title, item.getTitle());
                AppImageLoader.RoundImage(item.getCover(), (ImageView) helper.getView(R.id.iv_single), 4);
            } else if (item.getDisplayStyle() == 3) {//3图文
                helper.setVisible(R.id.cl_three_img, true);
                helper.setGone(R.id.cl_no_img, true);
                helper.setGone(R.id.cl_single_img, true);
                helper.setGone(R.id.cl_video, true);
                helper.setText(R.id.tv_three_title, item.getTitle());
                // Only the first three comma-separated entries are used. With a,b,c,d the fourth
                // entry is ignored, and with a,b, imgArray[2] is the missing index.
                String[] imgArray = item.getCover().split(",");

                // Each image has its own try, so a failure on one still lets the others load. A
                // missing index throws, and that view is cleared.
                try {
                    AppImageLoader.RoundImage(imgArray[0], (ImageView) helper.getView(R.id.iv1), 4);
                } catch (Exception e) {
                }

                try {
                    AppImageLoader.RoundImage(imgArray[1], (ImageView) helper.getView(R.id.iv2), 4);
                } catch (Exception e) {
                    ((ImageView) helper.getView(R.id.iv2)).setImageDrawable(null);
                }

                try {
                    AppImageLoader.RoundImage(imgArray[2], (ImageView) helper.getView(R.id.iv3), 4);
                } catch (Exception e) {
                    ((ImageView) helper.getView(R.id.iv3)).setImageDrawable(null);
                }
            }
        }


        // Written after the branch, so it applies to every row whatever style was chosen. The time
        // value is appended as given, with no formatting.
        helper.setText(R.id.tv_time, "患教时间：" + item.getCreateTime());

    }
}
