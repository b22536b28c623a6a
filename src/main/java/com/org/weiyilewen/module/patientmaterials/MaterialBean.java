/*
 * Holds a list of Record entries, each with ids, a plan id, a title, a cover, a display style, a
 * category and a creation time as text. All fields are read-only after parsing.
 */
package com.org.weiyilewen.module.patientmaterials;

import java.util.List;

/**
 * A page of patient-education materials.
 */
public class MaterialBean {
    /**
     * Null until filled; getRecords returns this list itself.
     */
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /**
     * One material. MaterialBeans.DataDTO extends it, so it is not final.
     */
    public static class Record {
        private String id;
        /**
         * Kept apart from id, bizId and planId are plain strings with no relation enforced here.
         */
        private String bizId;
        private String planId;
        private String title;
        private String cover;
        /**
         * Primitive, so an unset style reads 0.
         */
        private int displayStyle;
        /**
         * Primitive, so an unset category reads 0, unlike the boxed categoryId elsewhere.
         */
        private int categoryId;
        /**
         * A string, not a parsed date, so any ordering by time is left to the caller.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getBizId() {
            return bizId;
        }

        public String getPlanId() {
            return planId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getDisplayStyle() {
            return displayStyle;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
