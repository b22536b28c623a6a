/*
 * Mirrors a reply whose data holds a page count and one list of records; each record carries int
 * status and fill-type codes, send and complete times kept as strings, the filler's name, a
 * patient case id, a read-only URL, and a survey name and title. Every member is a getter with no
 * setter or constructor, so values arrive only through reflective deserialization and nothing here
 * checks or converts them.
 */
package com.org.weiyilewen.module.scalehistory;

import java.util.List;

public class ScaleHistoryBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * A key missing from the reply leaves this at 0, the same value as a real count of zero.
         */
        private int pages;
        /**
         * Null, not empty, when the reply has no records list, so callers must check before
         * iterating.
         */
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            /**
             * Like fillType below, an int that reads 0 when absent, so 0 can't be told apart from
             * a missing field.
             */
            private int status;
            private String completeTime;
            private String sendTime;
            private String fillUserName;
            private int fillType;
            private String patientCaseId;
            private String readonlyUrl;
            private String surveyName;
            private String title;

            public int getStatus() {
                return status;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getFillUserName() {
                return fillUserName;
            }

            public int getFillType() {
                return fillType;
            }

            public String getPatientCaseId() {
                return patientCaseId;
            }

            public String getReadonlyUrl() {
                return readonlyUrl;
            }

            public String getSurveyName() {
                return surveyName;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
