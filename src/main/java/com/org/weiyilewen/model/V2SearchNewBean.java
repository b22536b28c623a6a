/*
 * Groups search results into four lists, each with its own element type: V2CourseInfo,
 * V2SearchPostInfo, V2TopicBean.TopicTagRespVO and V2DoctorInfo. Plain accessors store and return
 * the list references unchanged.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2SearchNewBean {
    /**
     * Every list here has a different element type, so they cannot share one handler the way the
     * DataDTO lists in V2SearchAllBean can. Each list is null rather than empty until its setter
     * is called.
     */
    private List<V2CourseInfo> courseSearchInfo;
    private List<V2SearchPostInfo> postSearchInfo;
    private List<V2TopicBean.TopicTagRespVO> topicSearchInfo;
    private List<V2DoctorInfo> userSearchInfo;

    public List<V2DoctorInfo> getUserSearchInfo() {
        return userSearchInfo;
    }

    public void setUserSearchInfo(List<V2DoctorInfo> userSearchInfo) {
        this.userSearchInfo = userSearchInfo;
    }

    public List<V2SearchPostInfo> getPostSearchInfo() {
        return postSearchInfo;
    }

    public void setPostSearchInfo(List<V2SearchPostInfo> postSearchInfo) {
        this.postSearchInfo = postSearchInfo;
    }

    public List<V2TopicBean.TopicTagRespVO> getTopicSearchInfo() {
        return topicSearchInfo;
    }

    public void setTopicSearchInfo(List<V2TopicBean.TopicTagRespVO> topicSearchInfo) {
        this.topicSearchInfo = topicSearchInfo;
    }

    public List<V2CourseInfo> getCourseSearchInfo() {
        return courseSearchInfo;
    }

    public void setCourseSearchInfo(List<V2CourseInfo> courseSearchInfo) {
        this.courseSearchInfo = courseSearchInfo;
    }
}
