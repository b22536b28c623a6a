/*
 * Shows a doctor picker that mixes two row kinds. Type 0 rows show a doctor's name, rounded avatar
 * and a check mark, and type 1 rows show an index letter header. Each item's own item type picks
 * both the layout and the branch in convert.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class DoctorAdapter extends BaseMultiItemQuickAdapter<V2DoctorInfo, BaseViewHolder> {
    private Context context;

    public DoctorAdapter(Context context, List<V2DoctorInfo> data) {
        super(data);
        //绑定layout
        addItemType(0, R.layout.adapter_doctor);
        // These type numbers must match the cases in convert and the values the items report.
        addItemType(1, R.layout.adapter_letter);
        this.context = context;
    }

    protected void convert(BaseViewHolder helper, V2DoctorInfo item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getRealName());
                // The check mark is removed from layout unless the doctor is checked, so flipping
                // isChecked and rebinding shows or hides it.
                helper.setGone(R.id.iv_checked, !item.isChecked());
                AppImageLoader.RoundImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) helper.getView(R.id.iv_icon),4);
                break;
            case 1:
                helper.setText(R.id.tv_letter, item.getBaseIndexPinyin());
                break;
        }
    }
}
