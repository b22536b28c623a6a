/*
 * Shows a list of case template records, binding each record's name and image into the
 * adapter_case_consultations row layout. Taps and long presses on a row's bg view are handled by
 * the adapter itself. It recovers the record from the view's tag and forwards it to the registered
 * OnCallBack, together with the RecyclerView and TextView supplied through setRecyclerView.
 */
package com.org.weiyilewen.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

/**
 * 病例模板列表适配器
 */
public class CaseConsultationOpenedTwoAdapter extends BaseQuickAdapter<CaseTemplateBean.DataBean.RecordsBean, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * All three fields are null until their setters are called. The RecyclerView and TextView are
     * never read here; they are only handed back to the callback.
     */
    private CaseConsultationOpenedTwoAdapter.OnCallBack onCallBack;
    private RecyclerView recyclerView;
    private TextView textView;
    public CaseConsultationOpenedTwoAdapter(List<CaseTemplateBean.DataBean.RecordsBean> list) {
        super(R.layout.adapter_case_consultations, list);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    public void setRecyclerView(RecyclerView recyclerView, TextView textView) {
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseTemplateBean.DataBean.RecordsBean dataBean) {
        // The adapter itself is the listener for every row, so the tag set below is how a click
        // learns which record it belongs to. Rebinding a recycled row overwrites the tag with the
        // new record.
        holder.getView(R.id.bg).setOnClickListener(this);
        holder.getView(R.id.bg).setOnLongClickListener(this);
        holder.setText(R.id.tname, dataBean.getTemplateName());

        holder.getView(R.id.bg).setTag(dataBean);
        GlideUtils.loadDefaultImage((ImageView) holder.getView(R.id.img_url), dataBean.getImgurl());
    }

    @Override
    public void onClick(View v) {
        // Without a registered callback a tap does nothing.
        if (v.getId() == R.id.bg) {
            if (onCallBack != null) {
                CaseTemplateBean.DataBean.RecordsBean dataBean = (CaseTemplateBean.DataBean.RecordsBean) v.getTag();
                onCallBack.onCallBack(recyclerView,dataBean,textView);
            }
        }
    }
    /**
     * Returns true even when no callback is set, which consumes the long press so Android does not
     * follow it with a normal click.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.bg) {
            CaseTemplateBean.DataBean.RecordsBean dataBean = (CaseTemplateBean.DataBean.RecordsBean) v.getTag();
            if (onCallBack != null) {
                onCallBack.onLongCallBack(recyclerView,dataBean,textView);
            }
        }
        return true;
    }

    public interface OnCallBack {
        void onCallBack(RecyclerView  recyclerView, CaseTemplateBean.DataBean.RecordsBean dataBean, TextView textView);
        void onLongCallBack(RecyclerView  recyclerView, CaseTemplateBean.DataBean.RecordsBean dataBean, TextView textView);
    }
}
