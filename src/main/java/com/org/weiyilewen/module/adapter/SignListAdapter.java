/*
 * Draws daily sign-in cells from V2SignInfo in one of three styles, tested in order: already
 * signed, today and not yet signed, or any other unsigned day. Signed cells replace the points and
 * date with a check icon and a fixed label. Unsigned cells show the point reward and the date
 * formatted by DateUtil. Each branch sets background, icon visibility, text and colors together,
 * because a recycled cell would otherwise keep the previous day's style.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2SignInfo;
import com.org.weiyilewen.utils.DateUtil;

import java.util.List;

public class SignListAdapter extends BaseQuickAdapter<V2SignInfo, BaseViewHolder> {
    public SignListAdapter(List<V2SignInfo> data) {
        super(R.layout.adapter_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2SignInfo item) {
        RelativeLayout rl_item_bg = helper.getView(R.id.rl_item_bg);
        ImageView iv_signed = helper.getView(R.id.iv_signed);
        TextView tv_point = helper.getView(R.id.tv_point);
        TextView tv_date = helper.getView(R.id.tv_date);
        // This test runs first, so a cell for today that is already signed gets the signed style,
        // not the highlighted one.
        if (item.getIsSignIn() == true) {
            rl_item_bg.setBackgroundResource(R.drawable.shape_e7ecf4_r30);
            iv_signed.setVisibility(View.VISIBLE);
            tv_point.setVisibility(View.GONE);
            tv_date.setText("已签");
            tv_date.setTextColor(getContext().getColor(R.color.gray_a8b2c7));
        } else if (item.getIsSignIn() == false && item.isToday() == true) {
            rl_item_bg.setBackgroundResource(R.drawable.shape_296afc_r30);
            iv_signed.setVisibility(View.GONE);
            tv_point.setVisibility(View.VISIBLE);
            // A plus sign is added only for positive values: 5 shows "+5", 0 shows "0", and -3
            // shows "-3".
            tv_point.setText((item.getPoints() > 0 ? "+" : "") + item.getPoints());
            tv_point.setTextColor(getContext().getColor(R.color.white));
            tv_date.setText(DateUtil.dealDateFormat_YMD_MD(item.getDate()));
            tv_date.setTextColor(getContext().getColor(R.color.gray_464c5e));
        } else {
            rl_item_bg.setBackgroundResource(R.drawable.shape_f7f8f9_r30);
            iv_signed.setVisibility(View.GONE);
            tv_point.setVisibility(View.VISIBLE);
            tv_point.setText((item.getPoints() > 0 ? "+" : "") + item.getPoints());
            tv_point.setTextColor(getContext().getColor(R.color.blue_296afc));
            tv_date.setText(DateUtil.dealDateFormat_YMD_MD(item.getDate()));
            tv_date.setTextColor(getContext().getColor(R.color.gray_464c5e));
        }
    }
}
