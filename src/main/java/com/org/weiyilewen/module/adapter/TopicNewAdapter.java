/*
 * Lists topic tags with a checked marker and publish and view counts. Each count is formatted by
 * StringUtils.setNumToW and followed by a fixed label. The bean's isChecked flag drives the
 * marker. When checked, the check icon shows and iv_bg is removed from layout. When unchecked, the
 * icon becomes invisible but keeps its space, and iv_bg returns.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2TopicBean;
import com.org.weiyilewen.utils.StringUtils;

import java.util.List;

public class TopicNewAdapter extends BaseQuickAdapter<V2TopicBean.TopicTagRespVO, BaseViewHolder> implements LoadMoreModule {

    public TopicNewAdapter(List<V2TopicBean.TopicTagRespVO> data) {
        super(R.layout.adapter_topic_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TopicBean.TopicTagRespVO item) {
        helper.setText(R.id.tv_topic, item.getTitle());
        if (item.isChecked()) {
            helper.setVisible(R.id.iv_checked, true);
            helper.setGone(R.id.iv_bg, false);
        } else {
            helper.setVisible(R.id.iv_checked, false);
            helper.setGone(R.id.iv_bg, true);
        }
        // longValue() unboxes both counts, so getArticleCount and getArticleViewNum must be
        // non-null for every bound item.
        helper.setText(R.id.tv_publish_num, StringUtils.setNumToW(item.getArticleCount().longValue()) + "发布");
        helper.setText(R.id.tv_view_num, StringUtils.setNumToW(item.getArticleViewNum().longValue()) + "浏览");
    }
}
