/*
 * Binds orders into adapter_order rows with load-more support. convert fills the title from a
 * dictionary keyed by subject id, then the fee or a free label, the payer's avatar and name, and
 * the service time. It then switches on status to set the status text and color and to pick which
 * of three time lines shows. The payload overload sends partial updates through the full bind, so
 * every refresh rewrites the whole row.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.model.V2OrderInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.math.RoundingMode;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<V2OrderInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public OrderAdapter(Context context, List<V2OrderInfo> datas) {
        super(R.layout.adapter_order, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2OrderInfo item, List<? extends Object> payloads) {
        super.convert(helper, item, payloads);
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2OrderInfo item) {
        //标题
        helper.setText(R.id.tv_title, (CharSequence) DictConfig.getOrderName().get(item.getOrderSubjectId() + ""));

        //价格
        if (item.getServiceFee().doubleValue() > 0) {
            // Scale 2 with RoundingMode.DOWN cuts digits instead of rounding: a fee of 12.345
            // shows as "¥ 12.34", and 0.999 as "¥ 0.99".
            helper.setText(R.id.tv_price, "¥ " + item.getServiceFee().setScale(2, RoundingMode.DOWN));
        } else {
            // A fee of zero or below shows the free label.
            helper.setText(R.id.tv_price, "免费");
        }

        //头像
        AppImageLoader.LoadImage(item.getPayUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar));

        //姓名
        helper.setText(R.id.tv_name, item.getPayUserName());

        //时间
        helper.setText(R.id.tv_hospital, "服务时间: " + item.getPlaceTime());
        //根据不同的状态 设置颜色与显示的时间
        switch (item.getStatus()) {
            // Status 0 shows only tv_time_0: setGone(id, true) hides a view and false shows it.
            // All three lines are set, so a reused row drops the previous status's line.
            case 0:
                helper.setText(R.id.tv_status, "待咨询").setTextColorRes(R.id.tv_status, R.color.yellow_fc9d2d);

                helper.setGone(R.id.tv_time_0, false);
                helper.setGone(R.id.tv_time_1, true);
                helper.setGone(R.id.tv_time_2, true);
                break;
            case 1:
                helper.setText(R.id.tv_status, "咨询中").setTextColorRes(R.id.tv_status, R.color.green_30be9e);
                helper.setGone(R.id.tv_time_0, true);
                helper.setGone(R.id.tv_time_1, false);
                helper.setGone(R.id.tv_time_2, true);
                break;
            case 2:
                helper.setText(R.id.tv_status, "已结束").setTextColorRes(R.id.tv_status, R.color.gray_a0a6b1);
                helper.setGone(R.id.tv_time_0, true);
                helper.setGone(R.id.tv_time_1, true);
                // Only the ended state fills a time line from the item, writing the end time into
                // tv_time_2.
                helper.setGone(R.id.tv_time_2, false)
                        .setText(R.id.tv_time_2, "结束时间: " + item.getEndTime());
                break;
            // Any other status changes neither the status text nor any of the three time lines.
            default:
                break;
        }
    }
}
