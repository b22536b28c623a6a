/*
 * Holds a list of patient groups. Each group has an id, a name, a settable boolean state and a
 * list of friends with remark, real name, avatar and user id. Only state can be changed once the
 * bean is built.
 */
package com.org.weiyilewen.module.patient.group;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Starts as an empty list, so a DataDTO built through its constructor returns a non-null
         * list here unless the field is overwritten.
         */
        private List<FriendListDTO> friendList = new ArrayList<>();
        /**
         * The only settable group field; starts false.
         */
        private boolean state;
        private String id;
        private String groupName;

        public List<FriendListDTO> getFriendList() {
            return friendList;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public static class FriendListDTO {
            private String patientRemark;
            private String realName;
            private String avatar;
            private String userId;

            public String getPatientRemark() {
                return patientRemark;
            }

            public String getRealName() {
                return realName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
