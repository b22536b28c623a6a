/*
 * Nests one page of records: data holds a DataDTO with the records list and an int pages count,
 * and each RecordsDTO carries patientRemark, nickName, avatar and userId strings, all read through
 * getters only.
 */
package com.org.weiyilewen.module.count;

import java.util.List;

public class CountBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * No initializer, so this stays null until filled; callers check before iterating.
         */
        private List<RecordsDTO> records;
        private int pages;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        public static class RecordsDTO {
            private String patientRemark;
            private String nickName;
            private String avatar;
            private String userId;

            public String getPatientRemark() {
                return patientRemark;
            }

            public String getNickName() {
                return nickName;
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
