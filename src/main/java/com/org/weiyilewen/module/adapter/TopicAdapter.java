/*
 * Lists V2TopicBean.TopicTagRespVO topic tags in adapter_topic rows, with load-more support.
 * Binding writes only each tag's title into tv_topic; the checked state and counts the bean
 * carries are not drawn here.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2TopicBean;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<V2TopicBean.TopicTagRespVO, BaseViewHolder> implements LoadMoreModule {

    public TopicAdapter(List<V2TopicBean.TopicTagRespVO> data) {
        super(R.layout.adapter_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TopicBean.TopicTagRespVO item) {
        helper.setText(R.id.tv_topic, item.getTitle());
    }
}
