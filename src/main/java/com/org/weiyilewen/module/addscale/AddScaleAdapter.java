/*
 * Binds each AddScaleBean.DataDTO to a row with its title, background drawable and a visible
 * checkbox, and turns checkbox clicks into flips of the item's own state flag. Each flip is
 * reported through the optional OnCallBack, so a host can keep its own selection in step with the
 * items.
 */
package com.org.weiyilewen.module.addscale;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class AddScaleAdapter extends BaseQuickAdapter<AddScaleBean.DataDTO, BaseViewHolder> {
    private Context context;

    /**
     * Host hook for selection changes; both methods receive the item that was clicked.
     */
    public interface OnCallBack {
        void onChecked(AddScaleBean.DataDTO letterDTO);

        void onNoChecked(AddScaleBean.DataDTO letterDTO);
    }

    private OnCallBack onCallBack;

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public AddScaleAdapter(Context context, List<AddScaleBean.DataDTO> data) {
        super(R.layout.adapter_add_child, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddScaleBean.DataDTO letterDTO) {
        ImageView img = (ImageView) holder.getView(R.id.img);
        holder.setText(R.id.tv_name, letterDTO.getTitle());
        CheckBox checkBoxs = (CheckBox) holder.getView(R.id.checkBoxs);
        View line = holder.getView(R.id.line);
        line.setVisibility(View.GONE);
        checkBoxs.setVisibility(View.VISIBLE);
        img.setBackground(letterDTO.getBg());

        // Restoring the box from the item on every bind matters because rows are recycled;
        // setChecked does not fire the click listener, so binding never reports a change.
        checkBoxs.setChecked(letterDTO.isState());
        checkBoxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item flag, not the box, decides the direction: on uncheck the flag is
                // cleared before onNoChecked, while on check onChecked runs while isState() still
                // returns false.
                if (letterDTO.isState()) {
                    letterDTO.setState(false);
                    if (onCallBack != null)
                        onCallBack.onNoChecked(letterDTO);
                } else {
                    if (onCallBack != null)
                        onCallBack.onChecked(letterDTO);
                    letterDTO.setState(true);

                }
            }
        });


    }


}
