/*
 * Read-only model for a paged list. LwfriendBean holds a DataBean, which holds the page count and
 * that page's records, each a RecordsBean of strings plus one int. There are getters only, so
 * nothing in this code fills the fields.
 */
package com.org.weiyilewen.module.lwfriends.bean;

import java.util.List;

public class LwfriendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of pages; as an int it is 0 when never set.
         */
        private int pages;
        /**
         * Can be null as well as empty, so callers that iterate it need a null check.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * Held as a String, so unlike the int userType it can be null.
             */
            private String isAgree;
            private String teamName;
            private String userName;
            private String applyTimePeriod;
            private String id;
            private String departmentName;
            private String hospitalName;
            private String teamAvatar;
            private String title;
            /**
             * Defaults to 0 when unset, which cannot be told apart from a real 0.
             */
            private int userType;

            public String getIsAgree() {
                return isAgree;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getUserName() {
                return userName;
            }

            public String getApplyTimePeriod() {
                return applyTimePeriod;
            }

            public String getId() {
                return id;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getTeamAvatar() {
                return teamAvatar;
            }

            public String getTitle() {
                return title;
            }

            public int getUserType() {
                return userType;
            }
        }
    }
}
