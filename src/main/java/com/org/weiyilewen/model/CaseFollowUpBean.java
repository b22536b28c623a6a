/*
 * One page of follow-up results. records holds the page's entries and pages the total page count,
 * which callers compare with their page number to know whether more pages exist.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class CaseFollowUpBean {
    private List<Record> records;
    private int pages;

    public List<Record> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One follow-up entry; its times are kept as the strings the response carries.
     */
    public static class Record {
        private String createTime;
        private String firstPlanStartTime;
        private String id;
        private String name;
        private int progress;

        public String getCreateTime() {
            return createTime;
        }

        public String getFirstPlanStartTime() {
            return firstPlanStartTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProgress() {
            return progress;
        }
    }
}
