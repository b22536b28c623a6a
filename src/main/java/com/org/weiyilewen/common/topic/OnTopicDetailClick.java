/*
 * Receives taps on a post detail's topic tag or text from TopicDetailCommon.
 */
package com.org.weiyilewen.common.topic;

import com.org.weiyilewen.model.V2PostDetailInfo;

public interface OnTopicDetailClick {
    void topicClick(V2PostDetailInfo dataDTO);

    void otherTopicClick(V2PostDetailInfo dataDTO, int position);
}
