/*
 * Binds each educational record to a row showing its title, a background image chosen by category
 * id, and a checkbox. The adapter-wide state field decides which of two checkboxes is visible.
 * Tapping either checkbox or the row background flips the record's own postInfo selection flag and
 * reports the change through OnCallBack. Because the flag lives on the record, the checked mark is
 * rebuilt from it on every bind and survives scrolling.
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

public class PaintFragmentAdapter extends BaseQuickAdapter<PaintEdurcationBean.DataDTO.RecordsDTO, BaseViewHolder> {
    /**
     * 0 shows checkBoxs and hides checkBox; any other value does the reverse. The row click
     * listener reads this field when the tap happens, not at bind time, so after setState the
     * caller must rebind the rows for the visible checkbox to match.
     */
    private int state = 0;

    public PaintFragmentAdapter(Context context, List<PaintEdurcationBean.DataDTO.RecordsDTO> list) {
        // Each row inflates adapter_add_fragment_child, and the given list becomes the adapter's
        // data.
        super(R.layout.adapter_add_fragment_child, list);

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * onChecked fires when a row goes from unselected to selected, onNoChecked for the reverse;
     * both receive the record whose flag is being flipped.
     */
    public interface OnCallBack {
        void onChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto);

        void onNoChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto);
    }

    private OnCallBack onCallBack;


    @Override
    protected void convert(BaseViewHolder helper, PaintEdurcationBean.DataDTO.RecordsDTO letterDTO) {
        ImageView imageView = helper.getView(R.id.img);
        helper.setText(R.id.tv_name, letterDTO.getPostInfo().getTitle());
        CheckBox checkBoxs = helper.getView(R.id.checkBoxs);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        LinearLayout chbg = helper.getView(R.id.chbg);

        if (state == 0) {
            checkBoxs.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        } else {
            checkBoxs.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

        if (letterDTO.getPostInfo().getCategoryId() == 1) {
            imageView.setBackground(getContext().getDrawable(R.mipmap.wenquanbg));
        } else {
            imageView.setBackground(getContext().getDrawable(R.mipmap.vivoss));
        }
        // The mark is restored from the record flag on every bind, because a recycled row view
        // would otherwise keep the previous record's check state.
        checkBoxs.setChecked(letterDTO.getPostInfo().isState());
        // The tap has already toggled the checkbox's own mark, so only the flag and the callback
        // are updated. When unchecking, the flag is cleared before onNoChecked runs; when
        // checking, onChecked runs while the flag is still false and the flag is set afterwards.
        checkBoxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (letterDTO.getPostInfo().isState()) {
                    letterDTO.getPostInfo().setState(false);
                    if (onCallBack != null) {
                        onCallBack.onNoChecked(letterDTO);
                    }
                } else {
                    if (onCallBack != null) {
                        onCallBack.onChecked(letterDTO);
                    }
                    letterDTO.getPostInfo().setState(true);
                }

            }
        });

        // Same toggle for the checkbox shown when state is non-zero.
        checkBox.setChecked(letterDTO.getPostInfo().isState());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (letterDTO.getPostInfo().isState()) {
                    letterDTO.getPostInfo().setState(false);
                    if (onCallBack != null) {
                        onCallBack.onNoChecked(letterDTO);
                    }
                } else {
                    if (onCallBack != null) {
                        onCallBack.onChecked(letterDTO);
                    }
                    letterDTO.getPostInfo().setState(true);
                }

            }
        });
        // A tap on the row background does not toggle any checkbox by itself, so besides flipping
        // the flag and notifying, it sets the mark on whichever checkbox the current state makes
        // visible.
        chbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (letterDTO.getPostInfo().isState()) {
                    letterDTO.getPostInfo().setState(false);
                    if (onCallBack != null) {
                        onCallBack.onNoChecked(letterDTO);
                    }
                    if (state == 0) {
                        checkBoxs.setChecked(false);
                    } else {
                        checkBox.setChecked(false);
                    }

                } else {
                    if (onCallBack != null) {
                        onCallBack.onChecked(letterDTO);
                    }
                    letterDTO.getPostInfo().setState(true);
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
