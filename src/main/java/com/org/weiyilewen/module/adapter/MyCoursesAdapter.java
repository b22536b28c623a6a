/*
 * Binds each course into one row of the adapter_my_coueses layout, in a list that can load more
 * pages. For each row it picks a rounded cover image, shows the chapter count as a lesson total
 * and sets the title. A check mark appears only while the course is in edit mode.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class MyCoursesAdapter extends BaseQuickAdapter<V2CourseInfo, BaseViewHolder> implements LoadMoreModule {
    public  MyCoursesAdapter( List<V2CourseInfo> data) {
        super(R.layout.adapter_my_coueses,data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2CourseInfo t, List<?> list) {
        super.convert(baseViewHolder, t, list);
        // Refreshes that carry a payload still go through the full bind, so a partial update
        // redraws the whole row.
        convert(baseViewHolder,t);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2CourseInfo item) {
        //封面图片
        if (!TextUtils.isEmpty(item.getVerticalCover())){
            // The vertical cover wins over the plain cover, and only the first comma-separated URL
            // is used: "a.jpg,b.jpg" loads a.jpg. When both are empty, the bundled default icon is
            // shown instead, always with corner radius 4.
            AppImageLoader.RoundImage(item.getVerticalCover().split(",")[0],(ImageView) baseViewHolder.getView(R.id.iv_icon),4);
        }else if (!TextUtils.isEmpty(item.getCover())){
            AppImageLoader.RoundImage(item.getCover().split(",")[0],(ImageView) baseViewHolder.getView(R.id.iv_icon),4);
        }else {
            AppImageLoader.RoundImage(Integer.valueOf(R.mipmap.icon_default),(ImageView) baseViewHolder.getView(R.id.iv_icon),4);
        }
        //课时
        if (item != null&&item.getChapterList()!=null) {
            // A chapter list of 5 entries shows "共5课时". A null list falls back to a count of zero.
            baseViewHolder.setText(R.id.tv_content, "共" + item.getChapterList().size() + "课时");
        }else {
            baseViewHolder.setText(R.id.tv_content, "共0课时");

        }
        baseViewHolder.setText(R.id.tv_name,item.getTitle());
        // In edit mode the check icon is shown, and isChecked picks the checked or unchecked
        // image. Outside edit mode the icon is gone, whatever isChecked holds.
        if (item.isEditMode()){

            baseViewHolder.setGone(R.id.iv_checked,false);
            if (item.isChecked()){
                baseViewHolder.setImageResource(R.id.iv_checked,R.mipmap.icon_live_center_checked);
            }else {
                baseViewHolder.setImageResource(R.id.iv_checked,R.mipmap.icon_live_center_uncheck);
            }
        }else {

            baseViewHolder.setGone(R.id.iv_checked,true);
        }




    }


}
