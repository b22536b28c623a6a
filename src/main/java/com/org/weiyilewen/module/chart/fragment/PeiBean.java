/*
 * Holds a list of DataBean name/value pairs under data; value is a String, so numeric use needs
 * parsing by the reader.
 */
package com.org.weiyilewen.module.chart.fragment;

import java.util.List;

public class PeiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
