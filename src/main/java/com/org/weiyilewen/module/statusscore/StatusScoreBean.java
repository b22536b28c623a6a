/*
 * Reply carrying a link and a title inside data; both are read-only strings that stay null when
 * the reply omits them.
 */
package com.org.weiyilewen.module.statusscore;

public class StatusScoreBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String link;
        private String title;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
