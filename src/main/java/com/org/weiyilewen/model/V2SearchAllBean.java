/*
 * Groups the results of one search into six separate lists, each with a plain getter and setter.
 * Five lists hold V2CommonBean.DataDTO entries and one holds V2DoctorInfo. Each setter keeps the
 * list reference it is given and each getter returns it uncopied, so a list stays null rather than
 * empty until set.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2SearchAllBean {
    private List<V2CommonBean.DataDTO> communityList;
    private List<V2CommonBean.DataDTO> courseList;
    private List<V2CommonBean.DataDTO> liveList;
    private List<V2CommonBean.DataDTO> postList;
    /**
     * userList is the only list whose elements are V2DoctorInfo rather than V2CommonBean.DataDTO,
     * so code that handles the other five lists alike must treat it separately.
     */
    private List<V2DoctorInfo> userList;
    private List<V2CommonBean.DataDTO> videoList;

    public List<V2DoctorInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<V2DoctorInfo> userList) {
        this.userList = userList;
    }

    public List<V2CommonBean.DataDTO> getPostList() {
        return postList;
    }

    public void setPostList(List<V2CommonBean.DataDTO> postList) {
        this.postList = postList;
    }

    public List<V2CommonBean.DataDTO> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<V2CommonBean.DataDTO> videoList) {
        this.videoList = videoList;
    }

    public List<V2CommonBean.DataDTO> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<V2CommonBean.DataDTO> liveList) {
        this.liveList = liveList;
    }

    public List<V2CommonBean.DataDTO> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<V2CommonBean.DataDTO> communityList) {
        this.communityList = communityList;
    }

    public List<V2CommonBean.DataDTO> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<V2CommonBean.DataDTO> courseList) {
        this.courseList = courseList;
    }

}
