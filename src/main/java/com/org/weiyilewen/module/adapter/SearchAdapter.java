/*
 * Renders mixed search results with four view types: types 0 and 3 share the news layout, and type
 * 2 uses the topic layout. These text types show the title with the first case-insensitive match
 * of the search term in blue. Type 1 shows a user card. convert reads edit_text for every title
 * row, so setEdit_text has to be called before those rows bind.
 */
package com.org.weiyilewen.module.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class SearchAdapter extends BaseMultiItemQuickAdapter<V2DoctorInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * The search term last set through setEdit_text, matched without regard to case.
     */
    private String edit_text;

    public void setEdit_text(String edit_text) {
        this.edit_text = edit_text;
    }

    public SearchAdapter(List<V2DoctorInfo> list) {
        super(list);
        addItemType(0, R.layout.adapter_search_news);
        addItemType(1, R.layout.adapter_search_user);
        addItemType(2, R.layout.adapter_search_topic);
        addItemType(3, R.layout.adapter_search_news);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2DoctorInfo bean) {
        switch (holder.getItemViewType()) {
            case 0:
            case 2:
            case 3:
                SpannableStringBuilder structure = new SpannableStringBuilder();
                structure.append(bean.getTitle());
                // Both strings are upper-cased, so case is ignored and only the first match is
                // colored. For example, title "Heart Care" with term "care" gives index 6 and
                // colors indexes 6 up to 10.
                int index = bean.getTitle().toUpperCase().indexOf(edit_text.toUpperCase());
                if (index >= 0) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#296AFC"));
                    structure.setSpan(span, index, index + edit_text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.setText(R.id.tv_item_title, structure);
                } else {
                    holder.setText(R.id.tv_item_title, bean.getTitle());
                }
                break;
            case 1:
                AppImageLoader.RoundImage(bean.getAvatar(), (ImageView) holder.getView(R.id.iv_icon), 4);
                holder.setText(R.id.tv_name, bean.getRealName());
                // User type 7 shows the major. Any other type shows hospital, department and title
                // through the doctor_info format string.
                if (bean.getUserType() == 7) {
                    holder.setText(R.id.tv_content, bean.getMajor());
                } else {
                    holder.setText(R.id.tv_content, getContext().getString(R.string.doctor_info, bean.getCustomHospitalName(), bean.getDepartmentName(), bean.getTitle()));
                }

                break;

            default:
        }
    }
}
