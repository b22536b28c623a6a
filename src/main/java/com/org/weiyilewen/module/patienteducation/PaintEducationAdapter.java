/*
 * Binds each education record to an adapter_add_child row through BaseQuickAdapter: its title, a
 * category icon and a checkbox that mirrors the post's state flag. Taps are reported through the
 * optional OnCallBack, whose three methods cover checking, unchecking and tapping the row
 * background. The record's state flag is the only selection state, so it must be current before
 * rows are bound.
 */
package com.org.weiyilewen.module.patienteducation;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class PaintEducationAdapter extends BaseQuickAdapter<PaintEdurcationBean.DataDTO.RecordsDTO, BaseViewHolder> {
    private OnCallBack onCallBack;


    public PaintEducationAdapter(Context context, List<PaintEdurcationBean.DataDTO.RecordsDTO> data) {
        super(R.layout.adapter_add_child, data);
    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    @Override
    protected void convert(BaseViewHolder holder, PaintEdurcationBean.DataDTO.RecordsDTO letterDTO) {
        ImageView img = holder.getView(R.id.img);
        holder.setText(R.id.tv_name, letterDTO.getPostInfo().getTitle());
        CheckBox checkBoxs = holder.getView(R.id.checkBoxs);
        View line = holder.getView(R.id.line);
        LinearLayout bges = holder.getView(R.id.bges);

        // Listeners are set again on every bind, so a recycled row always reports the record it
        // currently shows.
        bges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack!=null){
                    onCallBack.onbgs(letterDTO);
                }
            }
        });
        // Recycled rows can carry changes from other bindings, so the line and checkbox visibility
        // are reset each time.
        line.setVisibility(View.GONE);
        checkBoxs.setVisibility(View.VISIBLE);

        // Category id 1 gets one icon and any other category the second.
        if (letterDTO.getPostInfo().getCategoryId() == 1) {
            img.setBackground(getContext().getDrawable(R.mipmap.wenquan));
        } else {
            img.setBackground(getContext().getDrawable(R.mipmap.vivoss));
        }
        checkBoxs.setChecked(letterDTO.getPostInfo().isState());
        checkBoxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read before it changes. On check, the callback runs before the flag
                // is set to true; on uncheck, the flag is cleared first and the callback runs
                // after.
                if (!letterDTO.getPostInfo().isState()){
                    if (onCallBack!=null){
                        onCallBack.onChecked(letterDTO);
                    }
                    letterDTO.getPostInfo().setState(true);
                }else {
                    letterDTO.getPostInfo().setState(false);
                    if (onCallBack!=null){
                        onCallBack.onNoChecked(letterDTO);
                    }
                }
            }
        });
    }

    public interface OnCallBack{
        void onChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto);
        void onNoChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto);
        void onbgs(PaintEdurcationBean.DataDTO.RecordsDTO dto);
    }
}
