/*
 * Nested response for case templates: data wraps a records list, and each record gives one
 * template's id, name, remark and image URL. Reading goes getData().getRecords(), and either step
 * is null when the response lacks that level.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class CaseTemplateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String templateRemark;
            private String imgurl;
            private String templateName;

            public String getId() {
                return id;
            }

            public String getTemplateRemark() {
                return templateRemark;
            }

            public String getImgurl() {
                return imgurl;
            }

            /**
             * The image URL is the only record field with a setter, so it alone can be replaced
             * after parsing.
             */
            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getTemplateName() {
                return templateName;
            }
        }
    }
}
