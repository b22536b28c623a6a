/*
 * Binds one quick-reply row: its text, plus edit and delete icons that are shown only while the
 * row's bean is in edit mode.
 */
package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;

public class QuickInputViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 2;
    protected TextView tv_content;
    protected ImageView iv_edit;
    protected ImageView iv_delete;
    /**
     * Set through setOnItemClickListener and null until that call.
     */
    protected QuickInputView.OnItemClickListener onItemClickListener;

    public QuickInputViewHolder(View itemView) {
        super(itemView);
        tv_content = itemView.findViewById(R.id.tv_content);
        iv_edit = itemView.findViewById(R.id.iv_edit);
        iv_delete = itemView.findViewById(R.id.iv_delete);

    }

    public void setOnItemClickListener(QuickInputView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showItem(QuickInputBean quickInputBean) {
        tv_content.setText(quickInputBean.getContent());
        // GONE is used rather than INVISIBLE, so outside edit mode the icons take no space and the
        // text can use the full row width.
        if (quickInputBean.isEditMode()) {
            iv_edit.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_edit.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }
    }

}
