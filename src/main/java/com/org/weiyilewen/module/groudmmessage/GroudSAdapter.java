/*
 * Binds each post record into a row of adapter_groud_messages: the post title fills the name text,
 * the icon background depends on the post's category id, and the close icon is always made
 * visible. Tapping the close icon passes that row's record to the registered OnCallBack, so the
 * removal itself is left to the host. With no callback set, the tap does nothing.
 */
package com.org.weiyilewen.module.groudmmessage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.patienteducation.PaintEdurcationBean;

import java.util.List;

public class GroudSAdapter extends BaseQuickAdapter<PaintEdurcationBean.DataDTO.RecordsDTO, BaseViewHolder> {
    private Context context;
    private OnCallBack onCallBack;

    public GroudSAdapter(Context context, List<PaintEdurcationBean.DataDTO.RecordsDTO> datas) {
        super(R.layout.adapter_groud_messages, datas);
        this.context = context;
    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, PaintEdurcationBean.DataDTO.RecordsDTO item) {
        ImageView view = holder.getView(R.id.img);
        holder.setText(R.id.tv_name, item.getPostInfo().getTitle());
        ImageView imageView = holder.getView(R.id.colse);
        LinearLayout headerView = holder.getView(R.id.bgs);
        headerView.setBackground(context.getDrawable(R.drawable.shape_f5f6f7_r10));
        imageView.setVisibility(View.VISIBLE);
        // Category 1 gets the wenquan picture; every other category id, 0 included, gets vivoss.
        if (item.getPostInfo().getCategoryId() == 1) {
            view.setBackground(getContext().getDrawable(R.mipmap.wenquan));
        } else {
            view.setBackground(getContext().getDrawable(R.mipmap.vivoss));
        }
        // A fresh listener is set on every bind, so the captured item matches the row currently
        // shown even after the view is recycled.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.onGroudDelect(item);
                }
            }
        });
    }

    public interface OnCallBack {
        void onGroudDelect(PaintEdurcationBean.DataDTO.RecordsDTO recordsDTO);
    }

}
