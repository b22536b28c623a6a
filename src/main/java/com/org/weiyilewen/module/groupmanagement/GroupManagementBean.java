/*
 * Holds a list of DataDTO entries, each with groupName and id strings, a friendList and a boolean
 * state that is the only field settable from outside.
 */
package com.org.weiyilewen.module.groupmanagement;

import java.util.ArrayList;
import java.util.List;

public class GroupManagementBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String groupName;
        private String id;
        /**
         * Starts as an empty ArrayList, so a newly constructed DataDTO returns an empty list, not
         * null; entries are typed Object, so readers cast them.
         */
        private List<Object> friendList = new ArrayList<>();
        private boolean state;

        public String getGroupName() {
            return groupName;
        }

        public String getId() {
            return id;
        }

        public List<Object> getFriendList() {
            return friendList;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
