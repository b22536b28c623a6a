/*
 * Receives taps on a post's topic tag or text from TopicCommon.
 */
package com.org.weiyilewen.common.topic;

import com.org.weiyilewen.model.V2CommonBean;

public interface OnTopicClick {
    void topicClick(V2CommonBean.DataDTO dataDTO);

    void otherTopicClick(V2CommonBean.DataDTO dataDTO, int position);
}
