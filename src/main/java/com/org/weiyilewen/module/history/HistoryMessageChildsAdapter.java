/*
 * Shows each post attached to a past group message as a row with its title and an icon chosen by
 * its category.
 */
package com.org.weiyilewen.module.history;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.addscale.AddScaleBean;

import java.util.List;

public class HistoryMessageChildsAdapter extends BaseQuickAdapter<HistoryMessageBean.DataDTO.RecordsDTO.PostListDTO, BaseViewHolder> {

    private OnCallBackChilds onCallBack;
    private Context context;


    public HistoryMessageChildsAdapter(Context context, List<HistoryMessageBean.DataDTO.RecordsDTO.PostListDTO> data) {
        super(R.layout.adapter_groud_child_historymessages, data);
        this.context = context;
    }

    public OnCallBackChilds getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBackChilds onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMessageBean.DataDTO.RecordsDTO.PostListDTO dataDTO) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView img = helper.getView(R.id.img);
        // Only category 1 gets the first icon; any other id, such as 0 or 2, gets the second one.
        // Both branches set the background, so a recycled row never keeps an old icon.
        if (dataDTO.getCategoryId() == 1) {
            img.setBackground(getContext().getDrawable(R.mipmap.wenquan));
        } else {
            img.setBackground(getContext().getDrawable(R.mipmap.vivoss));
        }
        // The title is the only text on the row.
        tv_content.setText(dataDTO.getTitle());

    }


    /**
     * Callback type with a single method that takes an AddScaleBean entry, held through
     * getOnCallBack and setOnCallBack.
     */
    public interface OnCallBackChilds {
        void onDelect(AddScaleBean.DataDTO dataDTO);
    }
}
