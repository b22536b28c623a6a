/*
 * Shows withdrawal records as a status label, a submit time and the arrived amount, paged through
 * LoadMoreModule. The caller supplies the layout, which must contain tvTitle, tvTime and tvAmount,
 * and the context that formats the amount string.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.WithdrawRecordInfo;
import com.org.weiyilewen.utils.StringUtils;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public WithdrawRecordAdapter(int layoutResId,Context context, List<WithdrawRecordInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawRecordInfo item) {

        if (item == null) return;

        // Statuses 1 to 3 use the gray text color and status 4 uses red; any other value blanks
        // the label.
        switch (item.getWithdrawStatus()) {

            case 1:
                holder.setText(R.id.tvTitle, R.string.withdraw_status_1)
                        .setTextColorRes(R.id.tvTitle, R.color.gray_464c5e);
                break;
            case 2:
                holder.setText(R.id.tvTitle, R.string.withdraw_status_2)
                        .setTextColorRes(R.id.tvTitle, R.color.gray_464c5e);
                break;
            case 3:
                holder.setText(R.id.tvTitle, R.string.withdraw_status_3)
                        .setTextColorRes(R.id.tvTitle, R.color.gray_464c5e);
                break;
            case 4:
                holder.setText(R.id.tvTitle, R.string.withdraw_status_4)
                        .setTextColorRes(R.id.tvTitle, R.color.red_fc474c);
                break;
            default:
                holder.setText(R.id.tvTitle, "");
                break;

        }

        // A null submit time is written as an empty string so a recycled row doesn't show the
        // previous record's time.
        if (item.getAuditSubmitTime() != null) {
            holder.setText(R.id.tvTime, item.getAuditSubmitTime());
        } else {
            holder.setText(R.id.tvTime, "");
        }

        // The arrival amount is formatted by StringUtils.getNumFormat and then inserted into the
        // withdraw_amount template.
        holder.setText(R.id.tvAmount, context.getString(R.string.withdraw_amount,StringUtils.getNumFormat(item.getArrivalAmount())));
    }
}
