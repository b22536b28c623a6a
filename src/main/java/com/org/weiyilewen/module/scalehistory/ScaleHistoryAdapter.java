/*
 * Binds each scale record to a list row: it fills the filler, send-time, completion-time and
 * survey-name lines, then styles a status icon, label and action button. The tab value given at
 * construction picks the style, except for tab 0, where each record's own status picks it, so one
 * list can show mixed statuses. The action button hands the bound record to the registered
 * callback, which decides between viewing and cancelling. Load-more comes from the library's
 * LoadMoreModule, which the fragment drives.
 */
package com.org.weiyilewen.module.scalehistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.List;

/**
 * 功能说明：  量表
 */
public class ScaleHistoryAdapter extends BaseQuickAdapter<ScaleHistoryBean.DataDTO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    private OnCallBack onCallBack;
    /**
     * Tab value fixed at construction. With 0, each row is styled from the record's status. With
     * 1, 2 or 3, every row gets one style. The fragment passes the same value it uses as the
     * request's status filter.
     */
    private int positions;

    public ScaleHistoryAdapter(List<ScaleHistoryBean.DataDTO.RecordsDTO> data, int positions) {
        super(R.layout.adapter_scale_history, data);
        this.positions = positions;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScaleHistoryBean.DataDTO.RecordsDTO recordsDTO) {
        TextView text = helper.getView(R.id.text);
        TextView select = helper.getView(R.id.select);
        TextView time = helper.getView(R.id.time);
        TextView completetime = helper.getView(R.id.completetime);
        TextView name = helper.getView(R.id.name);
        TextView title = helper.getView(R.id.title);

        // Fill type 1 names the patient as the filler; any other value names a doctor.
        if (recordsDTO.getFillType() == 1) {
            name.setText("填写说明：由患者" + recordsDTO.getFillUserName() + "填写");
        } else {
            name.setText("填写说明：由医生" + recordsDTO.getFillUserName() + "填写");
        }

        // A null or empty completion time shows a dash instead; the send time below is handled the
        // same way.
        if (recordsDTO.getCompleteTime() != null && !recordsDTO.getCompleteTime().equals("")) {
            completetime.setText("完成时间：" + recordsDTO.getCompleteTime());
        } else {
            completetime.setText("完成时间：-");
        }

        if (recordsDTO.getSendTime() != null && !recordsDTO.getSendTime().equals("")) {
            time.setText("发送时间：" + recordsDTO.getSendTime());
        } else {
            time.setText("发送时间：-");
        }

        title.setText(recordsDTO.getSurveyName());
        // Status codes: 1 waits to be sent and shows a cancel button; 2 waits to be completed and
        // hides the button; 3 is completed and shows a view button. For example, tab 0 with status
        // 3 gets the completed icon, a green label and the view button.
        if (positions == 0) {
            if (recordsDTO.getStatus() == 2) {
                GlideUtils.loadDefaultImage((ImageView) helper.getView(R.id.img), R.mipmap.daiwancheng);
                // With the button gone, this row has no way to trigger the callback.
                select.setVisibility(View.GONE);
                text.setTextColor(getContext().getColor(R.color.red_eb5757));
                text.setText("待完成");
            } else if (recordsDTO.getStatus() == 1) {
                GlideUtils.loadDefaultImage((ImageView) helper.getView(R.id.img), R.mipmap.followup);
                select.setBackground(getContext().getDrawable(R.drawable.shape_fc9d2d_r4));
                select.setVisibility(View.VISIBLE);
                text.setTextColor(getContext().getColor(R.color.color_fc9d2d));
                text.setText("待发送");
                select.setText("取  消");
            } else if (recordsDTO.getStatus() == 3) {
                GlideUtils.loadDefaultImage((ImageView) helper.getView(R.id.img), R.mipmap.wancheng);
                select.setVisibility(View.VISIBLE);
                select.setBackground(getContext().getDrawable(R.drawable.shape_296afc_r4));
                text.setTextColor(getContext().getColor(R.color.green_30be9e));
                text.setText("已完成");
                select.setText("查  看");
            }

        } else if (positions == 3) {
            // Tab 3 gives every row the completed style whatever the record's own status is. Tabs
            // 2 and 1 below do the same with the pending-completion and pending-send styles.
            GlideUtils.loadDefaultImage((ImageView) helper.getView(R.id.img), R.mipmap.wancheng);
            select.setVisibility(View.VISIBLE);
            select.setBackground(getContext().getDrawable(R.drawable.shape_296afc_r4));
            text.setTextColor(getContext().getColor(R.color.green_30be9e));
            text.setText("已完成");
            select.setText("查  看");
        } else if (positions == 2) {
            GlideUtils.loadDefaultImage((ImageView) helper.getView(R.id.img), R.mipmap.daiwancheng);
            select.setVisibility(View.GONE);
            text.setTextColor(getContext().getColor(R.color.red_eb5757));
            text.setText("待完成");
        } else if (positions == 1) {
            GlideUtils.loadDefaultImage((ImageView) helper.getView(R.id.img), R.mipmap.followup);
            select.setBackground(getContext().getDrawable(R.drawable.shape_fc9d2d_r4));
            select.setVisibility(View.VISIBLE);
            text.setTextColor(getContext().getColor(R.color.color_fc9d2d));
            text.setText("待发送");
            select.setText("取  消");
        }
//  取消 or查看
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind, so a recycled row reports the record it
                // currently shows. If no callback is registered, a click does nothing.
                if (onCallBack != null) {
                    System.out.println("点击了");
                    onCallBack.onCallBack(recordsDTO);
                }
            }
        });

    }

    /**
     * The fragment implements this. It opens completed records read-only and asks for confirmation
     * before cancelling records that are pending send.
     */
    public interface OnCallBack {
        void onCallBack(ScaleHistoryBean.DataDTO.RecordsDTO recordsDTO);
    }
}
