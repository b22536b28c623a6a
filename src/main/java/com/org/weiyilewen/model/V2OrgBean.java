/*
 * One page of organizations with the page count. Each Org holds an id, avatar, name, pending count
 * and invite flag.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2OrgBean {
    private List<Org> records;
    private int pages;

    public List<Org> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public static class Org {
        /**
         * A boxed Integer, so it is null when absent and unboxing it needs a check, while
         * needInvite is a primitive that reads 0.
         */
        private Integer pendingCount;
        private String id;
        private String avatar;
        private int needInvite;
        private String orgName;

        public Integer getPendingCount() {
            return pendingCount;
        }

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getNeedInvite() {
            return needInvite;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
