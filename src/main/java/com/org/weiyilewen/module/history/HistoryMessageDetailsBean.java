/*
 * Holds the details of a history message: a text content, receiver and post ids as strings, and
 * lists of assessment, post and user entries, each entry its own nested type. Every type here has
 * getters only and no setters or constructor arguments, so its private fields can be filled only
 * from outside by reflection. Any field the source leaves out stays null.
 */
package com.org.weiyilewen.module.history;

import java.util.List;

public class HistoryMessageDetailsBean {
    /**
     * Null until filled, so callers of getData must check it before they read any of the nested
     * lists.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Each getter returns the stored list itself and not a copy, so a change made through one
     * caller is seen by every other caller.
     */
    public static class DataDTO {
        private List<AssessmentListDTO> assessmentList;
        private String content;
        private List<PostListDTO> postList;
        /**
         * receiverId and postId carry ids as strings, while the ids inside the entry types are
         * separate String fields.
         */
        private List<String> receiverId;
        private List<UserListDTO> userList;
        private List<String> postId;

        public List<AssessmentListDTO> getAssessmentList() {
            return assessmentList;
        }

        public String getContent() {
            return content;
        }

        public List<PostListDTO> getPostList() {
            return postList;
        }

        public List<String> getReceiverId() {
            return receiverId;
        }

        public List<UserListDTO> getUserList() {
            return userList;
        }

        public List<String> getPostId() {
            return postId;
        }

        public static class AssessmentListDTO {
            private String cover;
            private String id;
            private String surveyId;
            private String title;

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public String getSurveyId() {
                return surveyId;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class PostListDTO {
            private String title;
            /**
             * An Integer and not an int, so it is null when the source has no category; unboxing
             * it without a check would throw.
             */
            private Integer categoryId;
            private String cover;
            private String id;

            public String getTitle() {
                return title;
            }

            public Integer getCategoryId() {
                return categoryId;
            }

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }
        }

        public static class UserListDTO {
            /**
             * patientRemark is kept apart from realName; the two are separate fields and either
             * one may be null.
             */
            private String patientRemark;
            private String realName;
            private String avatar;
            private String userId;

            public String getPatientRemark() {
                return patientRemark;
            }

            public String getRealName() {
                return realName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
