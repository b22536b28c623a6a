/*
 * Holds a list of DataBean entries under data, each pairing a month with a new_count; both are
 * strings, so numeric use needs parsing.
 */
package com.org.weiyilewen.module.chart;

import java.util.List;

public class ChartBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String month;
        private String new_count;

        public String getMonth() {
            return month;
        }

        public String getNew_count() {
            return new_count;
        }
    }
}
