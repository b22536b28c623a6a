/*
 * Shows selectable tags in an adapter_optional_tags list. For each OptionalTagsBean, convert picks
 * the selected or unselected icon from isSel and writes the tag text beside it.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.OptionalTagsBean;

import java.util.List;

public class OptionalTagsAdapter extends BaseQuickAdapter<OptionalTagsBean, BaseViewHolder> {
    //回调监听
    private onItemAfterTextChangedListener listener;
    private Context context;

    public void setOnItemAfterTextChangedListener(onItemAfterTextChangedListener listener) {
        this.listener = listener;
    }

    public OptionalTagsAdapter(List<OptionalTagsBean> list, Context context) {
        super(R.layout.adapter_optional_tags, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalTagsBean item) {

        // Both branches set an icon, so a reused row never keeps the previous item's selection
        // mark.
        helper.setImageResource(R.id.iv_sel_status, item.isSel() ? R.mipmap.icon_optional_select : R.mipmap.icon_optional_unselect);
        helper.setText(R.id.tv_sel_tags, item.getTags());

    }

    /**
     * 字符修改监听回调
     */
    public interface onItemAfterTextChangedListener {
        void afterTextChanged(int postion);
    }
}
