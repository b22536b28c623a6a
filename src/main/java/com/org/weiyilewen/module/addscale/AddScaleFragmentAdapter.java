/*
 * Row adapter for the add-scale bottom sheet with two layouts chosen by the state field: mode 0
 * shows the item's background drawable and the checkBoxs box, any other value loads the item's
 * cover image and shows the checkBox box. Clicks on either box or on the whole row flip the item's
 * own isState flag and report the change through the optional OnCallBack, so the host can mirror
 * the selection.
 */
package com.org.weiyilewen.module.addscale;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class AddScaleFragmentAdapter extends BaseQuickAdapter<AddScaleBean.DataDTO, BaseViewHolder> {
    //布局切换
    private int state = 0;

    public AddScaleFragmentAdapter(Context context, List<AddScaleBean.DataDTO> data) {
        super(R.layout.adapter_add_fragment_child, data);

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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


    @Override
    protected void convert(BaseViewHolder holder, AddScaleBean.DataDTO letterDTO) {
        ImageView img = (ImageView) holder.getView(R.id.img);

        holder.setText(R.id.tv_name, letterDTO.getTitle());
        CheckBox checkBoxs = (CheckBox) holder.getView(R.id.checkBoxs);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
        LinearLayout chBg = (LinearLayout) holder.getView(R.id.chbg);


        // Only one of the two boxes is visible per mode; the row click below updates whichever one
        // that is.
        if (state == 0) {
            checkBoxs.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);

        } else {
            checkBoxs.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

        if (state == 0) {
            img.setBackground(letterDTO.getBg());
        } else {

            // Loads getCover() into the image with rounded corners of 5 through the app's image
            // loader.
            AppImageLoader.RoundImage_fitStart(letterDTO.getCover(), img, 5);
        }


        // Both boxes are re-synced from the item on each bind because recycled rows keep old check
        // marks; setChecked does not trigger the click listeners, so no callback fires here.
        checkBoxs.setChecked(letterDTO.isState());
        checkBoxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box toggles itself before this runs, and the item flag decides the
                // direction: when unchecking the flag is cleared before onNoChecked, when checking
                // onChecked runs before the flag becomes true.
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


        checkBox.setChecked(letterDTO.isState());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // A click on the row background does not toggle any box by itself, so after flipping the
        // flag it sets the visible box to match; for example in mode 1 only checkBox is updated.
        chBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (letterDTO.isState()) {
                    letterDTO.setState(false);
                    if (onCallBack != null)
                        onCallBack.onNoChecked(letterDTO);

                    if (state == 0) {
                        checkBoxs.setChecked(false);
                    } else {
                        checkBox.setChecked(false);
                    }

                } else {
                    if (onCallBack != null)
                        onCallBack.onChecked(letterDTO);
                    letterDTO.setState(true);

                    if (state == 0) {
                        checkBoxs.setChecked(true);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            }
        });


    }


}
