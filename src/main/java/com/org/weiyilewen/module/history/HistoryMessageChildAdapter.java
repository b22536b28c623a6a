/*
 * Shows each assessment of a past group message as a row with a fixed icon and its title.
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

public class HistoryMessageChildAdapter extends BaseQuickAdapter<HistoryMessageBean.DataDTO.RecordsDTO.AssessmentListDTO, BaseViewHolder> {

    private OnCallBackChild onCallBack;
    private Context context;


    public HistoryMessageChildAdapter(Context context, List<HistoryMessageBean.DataDTO.RecordsDTO.AssessmentListDTO> data) {
        super(R.layout.adapter_groud_child_historymessage, data);
        this.context = context;
    }

    public OnCallBackChild getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBackChild onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMessageBean.DataDTO.RecordsDTO.AssessmentListDTO dataDTO) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView img = helper.getView(R.id.img);

        // Every assessment gets the same icon as the background, set again on each bind.
        img.setBackground(getContext().getResources().getDrawable(R.mipmap.wenquju));

        // The title is the only text that changes per item; a null title leaves the row text
        // empty.
        tv_content.setText(dataDTO.getTitle());

    }

    /**
     * Callback type with a single method that takes an AddScaleBean entry, held through the getter
     * and setter.
     */
    public interface OnCallBackChild {
        void onDelect(AddScaleBean.DataDTO dataDTO);
    }
}
