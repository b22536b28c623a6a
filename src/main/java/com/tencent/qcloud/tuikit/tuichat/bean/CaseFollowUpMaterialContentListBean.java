package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Gson target for the posts listed in an education-material card, as a JSON array of ContentList.
 */
public class CaseFollowUpMaterialContentListBean {

    public static class ContentList {
        public String postId;
        public String title;
        public String categoryId;
    }
}
