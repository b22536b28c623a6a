/*
 * Lists the user's forum posts with a title, a cover image with a corner radius of 12, and a view
 * count shown only when it is positive. The showDot flag is stored through its getter and setter.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class MyBBSAdapter extends BaseQuickAdapter<V2BBSInfo, BaseViewHolder> {
    private boolean showDot = true;

    public MyBBSAdapter(List<V2BBSInfo> data) {
        super(R.layout.adapter_bbs_my, data);
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2BBSInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tv = helper.getView(R.id.tv_view_num);

        // A positive join count is formatted by StringUtils.setNumToW into the page_view_2 string,
        // read through App.mContext; zero or negative counts hide the label.
        if (item.getJoinNum() > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(App.mContext.getString(R.string.page_view_2, StringUtils.setNumToW(item.getJoinNum())));
        } else {
            tv.setVisibility(View.GONE);
        }


        TextView tv_num = helper.getView(R.id.tv_num);
        // The tv_num label is hidden on every bind in this list.
        tv_num.setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.iv_icon);
        AppImageLoader.RoundImage(item.getCover(), imageView, 12);

    }
}
