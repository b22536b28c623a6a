/*
 * Shows optional tags as rows, each with a selected or unselected icon and the tag text. The
 * context, the isEndel flag and the text-change listener are stored when set, while convert draws
 * only the icon and text.
 */
package com.org.weiyilewen.module.mine.newconsultation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.OptionalTagsBean;
import com.org.weiyilewen.module.adapter.OptionalTagsAdapter;

import java.util.List;

public class OptionalTagssAdapter extends BaseQuickAdapter<OptionalTagsBean, BaseViewHolder> {
    private Context context;

    private  boolean isEndel;

    private OptionalTagsAdapter.onItemAfterTextChangedListener listener;

    public void setOnItemAfterTextChangedListener(OptionalTagsAdapter.onItemAfterTextChangedListener listener){
        this.listener=listener;
    }


    public OptionalTagssAdapter(List<OptionalTagsBean> data,Context context,boolean isEndel) {
        super(R.layout.adapter_optional_tagss, data);
        this.context=context;
        this.isEndel=isEndel;
    }

    public boolean isEndel() {
        return isEndel;
    }

    public void setEndel(boolean endel) {
        isEndel = endel;
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionalTagsBean optionalTagsBean) {

        // The icon is chosen on each bind from isSel, so toggling the flag and rebinding updates
        // the row.
        holder.setImageResource(R.id.iv_sel_status,optionalTagsBean.isSel()?R.mipmap.icon_optional_select:
                R.mipmap.icon_optional_unselect);
        holder.setText(R.id.tv_sel_tags,optionalTagsBean.getTags());

    }

    /**
     * Declares afterTextChanged(int position); the setter above takes the like-named type from
     * OptionalTagsAdapter instead.
     */
    public interface onItemAfterTextChangedListener{
        void afterTextChanged(int position);
    }

}
