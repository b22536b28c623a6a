/*
 * Shows PreliminaryAssessmentBean entries as single-choice options. Tapping a row clears the state
 * flag on every entry, sets it on the tapped one, reports it through the optional OnCallBack and
 * resubmits the list so every row redraws. Each bind styles the row from its state flag: a visible
 * check image, blue title and outlined background when selected, grey title and plain background
 * otherwise.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.PreliminaryAssessmentBean;

import java.util.List;

public class PreliminaryAdapter extends BaseQuickAdapter<PreliminaryAssessmentBean, BaseViewHolder> {

    /**
     * Used to resolve colours and drawables while binding, so it must be valid for as long as the
     * list is shown.
     */
    private Context context;

    public PreliminaryAdapter(List<PreliminaryAssessmentBean> list, Context context) {
        super(R.layout.adapter_survey, list);
        this.context = context;
    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    private OnCallBack onCallBack;

    @Override
    protected void convert(BaseViewHolder viewHolder, PreliminaryAssessmentBean item) {
        viewHolder.setText(R.id.tv_title, item.getTitle());
        LinearLayout bg = viewHolder.getView(R.id.bg);
        ImageView select_image = viewHolder.getView(R.id.select_image);
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        // The listener is replaced on every bind so it closes over the entry this row currently
        // shows.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one entry selected after
                // any tap.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setState(false);
                }
                item.setState(true);
                // The callback fires before the list redraws, and receives the entry already
                // marked selected.
                if (onCallBack != null)
                    onCallBack.onCallBack(item);
                // Resubmitting the adapter's own data makes every row rebind, including the one
                // that was selected before and must now look unselected.
                setList(getData());
            }
        });
        // Both branches set all three properties because rows are recycled and would otherwise
        // keep the previous entry's styling.
        if (item.isState()) {
            select_image.setVisibility(View.VISIBLE);
            tv_title.setTextColor(context.getColor(R.color.blue_296afc));
            bg.setBackground(context.getDrawable(R.drawable.shape_296afc_r16_line));
        } else {
            select_image.setVisibility(View.GONE);
            tv_title.setTextColor(context.getColor(R.color.gray_464c5e));
            bg.setBackground(context.getDrawable(R.drawable.shape_f9fafc_r16));
        }
    }

    public interface OnCallBack {
        void onCallBack(PreliminaryAssessmentBean item);
    }
}
