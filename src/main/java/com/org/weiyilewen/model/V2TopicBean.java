/*
 * A page of topic tags with the page count. Each nested entry carries an id, a title, two counts
 * and a checked flag. checked is the only settable field, so selection state is kept on the
 * entries themselves.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2TopicBean {
    private int pages;
    private List<TopicTagRespVO> records;

    public int getPages() {
        return pages;
    }

    public List<TopicTagRespVO> getRecords() {
        return records;
    }

    public static class TopicTagRespVO {
        private long id;
        private String title;
        private boolean checked;
        /**
         * Both counts are boxed and may be null; unboxing one without a check throws
         * NullPointerException.
         */
        private Long articleCount;
        private Long articleViewNum;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public Long getArticleCount() {
            return articleCount;
        }

        public Long getArticleViewNum() {
            return articleViewNum;
        }
    }
}
