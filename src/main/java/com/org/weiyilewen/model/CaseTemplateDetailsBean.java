/*
 * Nested response for one template's details: data holds the service package name, its detail text
 * and an option list. Each option pairs a service item with a usage limit. Reading goes getData()
 * then each getter, and data is null when the response lacks it.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class CaseTemplateDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OptionListBean> optionList;
        private String serviceDetail;
        private String servicePackageName;

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public String getServiceDetail() {
            return serviceDetail;
        }

        public String getServicePackageName() {
            return servicePackageName;
        }

        /**
         * usageLimit stays text here; ExclusiveBean's String setter is what turns such text into
         * an int.
         */
        public static class OptionListBean {
            private String serviceItem;
            private String usageLimit;

            public String getServiceItem() {
                return serviceItem;
            }

            public String getUsageLimit() {
                return usageLimit;
            }
        }
    }
}
