/*
 * Holds a list of DataBean entries, each with a code, a content string and an int display value,
 * read through getters only.
 */
package com.org.weiyilewen.module.customerservice;

import java.util.List;

public class CustomerServiceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String content;
        /**
         * Absent values read as 0 because this is a primitive int.
         */
        private int display;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public int getDisplay() {
            return display;
        }
    }
}
