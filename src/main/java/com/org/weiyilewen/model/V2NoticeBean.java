/*
 * One page of notifications with the page count. Each NotificationBean carries a title, message,
 * id, custom parameters and two status ints. readStatus is the only field with a setter, so a
 * caller can mark a notification read in place without reloading the page.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2NoticeBean {
    private List<NotificationBean> records;
    private int pages;

    public List<NotificationBean> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public static class NotificationBean {
        private CustomParamsBean customParams;
        private String message;
        private String title;
        private String id;
        /**
         * Ints read 0 when the answer omits them.
         */
        private int maApplyStatus;
        private int readStatus;

        public CustomParamsBean getCustomParams() {
            return customParams;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public int getMaApplyStatus() {
            return maApplyStatus;
        }

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * Changes only this object; nothing here tells the server.
         */
        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }
}
