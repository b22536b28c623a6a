/*
 * convert binds each AddScaleBean.DataDTO: its title into tv_name, fixed image and background
 * drawables, and a visible close icon whose listener reports that item through OnCallBack. Nothing
 * here removes the item from the adapter's list, so the callback owner must update the data.
 */
package com.org.weiyilewen.module.groudmmessage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.addscale.AddScaleBean;

import java.util.List;

/**
 * The scales chosen for a group message, each with its title and a close icon whose tap hands
 * that scale to the callback for removal.
 */
public class GroudAdapter extends BaseQuickAdapter<AddScaleBean.DataDTO, BaseViewHolder> {
    private Context context;
    /**
     * Read at click time, not bind time, so a callback set after rows are shown still receives
     * taps.
     */
    private OnCallBack onCallBack;

    public GroudAdapter(Context context, List<AddScaleBean.DataDTO> datas) {
        super(R.layout.adapter_groud_messages, datas);
        this.context = context;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddScaleBean.DataDTO item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.getView(R.id.img).setBackground(context.getDrawable(R.mipmap.wenquju));
        holder.getView(R.id.bgs).setBackground(context.getDrawable(R.drawable.shape_f5f6f7_r10));
        ImageView close = holder.getView(R.id.colse);
        close.setVisibility(View.VISIBLE);
        // A new listener replaces the old one on each bind, so a recycled row reports the item it
        // currently shows, not the one it was first bound to.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.onDelect(item);
                }
            }
        });
    }

    public interface OnCallBack {
        void onDelect(AddScaleBean.DataDTO bean);
    }
}
