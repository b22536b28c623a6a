package com.tencent.qcloud.tuikit.tuichat.bean;

import java.util.List;

/**
 * Gson target for the JSON of a bulk-sent education-material card ("mass_sending_material_msg"):
 * a title, a text and the list of posts.
 */
public class CustomMaManageMessagess {
    private String title;
    private String desc;
    private List<ContentListDTO> contentList;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<ContentListDTO> getContentList() {
        return contentList;
    }

    /**
     * One post of the card. categoryId "1" is a picture post; other values are videos.
     */
    public static class ContentListDTO {
        private String postId;
        private String title;
        private String categoryId;

        public String getPostId() {
            return postId;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }
}
