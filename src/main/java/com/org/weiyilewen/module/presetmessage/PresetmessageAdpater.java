/*
 * Binds each preset message's content text into one row of R.layout.adapter_presetmessage and
 * turns taps on the row into callbacks. convert sets the text on R.id.name, then gives the edit
 * view, the delete view and the name view each a listener that passes that row's item to the
 * matching OnCallBack method. The callback field is read when the tap happens, so a callback set
 * after rows are bound still takes effect, and with no callback set the taps do nothing.
 */
package com.org.weiyilewen.module.presetmessage;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class PresetmessageAdpater extends BaseQuickAdapter<PresetmessageBean.DataDTO, BaseViewHolder> {
    private Context context;

    public PresetmessageAdpater(Context context, List<PresetmessageBean.DataDTO> data) {
        super(R.layout.adapter_presetmessage, data);
        this.context=context;
    }
    private OnCallBack onCallBack;

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PresetmessageBean.DataDTO item) {
        helper.setText(R.id.name,item.getContent());
        helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null){
                    onCallBack.onEdit(item);
                }
            }
        });
        helper.getView(R.id.delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null){
                    onCallBack.onDelect(item);
                }
            }
        });
        helper.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null){
                    onCallBack.onMessage(item);
                }
            }
        });
    }

    /**
     * Receives the tapped row's item: onEdit from the edit view, onDelect from the delete view,
     * and onMessage from the message text itself.
     */
    public interface OnCallBack {
        void onEdit(PresetmessageBean.DataDTO item);
        void onDelect(PresetmessageBean.DataDTO item);
        void onMessage(PresetmessageBean.DataDTO item);
    }

}
