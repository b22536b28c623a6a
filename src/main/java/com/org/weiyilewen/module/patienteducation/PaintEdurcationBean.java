/*
 * Holds a page of education posts: data holds records, and each record holds one postInfo.
 * PostInfoDTO carries a category, cover, id, post id, state flag and title. All of these can be
 * set after parsing, so callers can edit an entry in place.
 */
package com.org.weiyilewen.module.patienteducation;

import java.util.List;

public class PaintEdurcationBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Null until filled; each record wraps a single post.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            /**
             * Settable, so a record can be pointed at a different PostInfoDTO after the bean is
             * built.
             */
            private PostInfoDTO postInfo;

            public PostInfoDTO getPostInfo() {
                return postInfo;
            }

            public void setPostInfo(PostInfoDTO postInfo) {
                this.postInfo = postInfo;
            }

            public static class PostInfoDTO {
                /**
                 * Boxed, so a missing category reads as null and not 0.
                 */
                private Integer categoryId;
                private String cover;
                private String id;
                /**
                 * Kept beside id; both are separate strings, and neither is derived from the
                 * other.
                 */
                private String postId;
                /**
                 * Starts false; it is the only boolean here, and callers may flip it with
                 * setState.
                 */
                private boolean state;
                private String title;

                public Integer getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(Integer categoryId) {
                    this.categoryId = categoryId;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPostId() {
                    return postId;
                }

                public void setPostId(String postId) {
                    this.postId = postId;
                }

                public boolean isState() {
                    return state;
                }

                public void setState(boolean state) {
                    this.state = state;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
