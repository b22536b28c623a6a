/*
 * One page of records: data holds a DataDTO with an int pages count and a records list; each
 * RecordsDTO has content, createTime, id and title strings plus two nested lists,
 * AssessmentListDTO carrying a title and PostListDTO carrying a title and an int categoryId.
 */
package com.org.weiyilewen.module.history;

import java.util.List;

public class HistoryMessageBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int pages;
        /**
         * No initializer, so null until filled, like assessmentList and postList below.
         */
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private List<AssessmentListDTO> assessmentList;
            private String content;
            private List<PostListDTO> postList;
            /**
             * A String, not a parsed time, so ordering by it compares text.
             */
            private String createTime;
            private String id;
            private String title;

            public List<AssessmentListDTO> getAssessmentList() {
                return assessmentList;
            }

            public String getContent() {
                return content;
            }

            public List<PostListDTO> getPostList() {
                return postList;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public static class AssessmentListDTO {
                private String title;

                public String getTitle() {
                    return title;
                }
            }

            public static class PostListDTO {
                /**
                 * Primitive int, so it reads 0 when absent.
                 */
                private int categoryId;
                private String title;

                public int getCategoryId() {
                    return categoryId;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
