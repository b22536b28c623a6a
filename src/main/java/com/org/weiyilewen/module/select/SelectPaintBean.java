/*
 * Mirrors a contact-list reply: a count and the contacts, each with the name, hospital,
 * department, avatar, remark, collaboration type, user type and id the server sends. The server
 * fields are getters only; the one writable member is the transient display name, which the client
 * fills after parsing and the list then reads back.
 */
package com.org.weiyilewen.module.select;

import android.text.SpannableString;

import java.util.List;

public class SelectPaintBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Boxed Integer, so it is null rather than 0 when the reply leaves it out; unboxing it
         * unchecked would throw.
         */
        private Integer contactCount;
        private List<ContactsDTO> contacts;

        public Integer getContactCount() {
            return contactCount;
        }

        public List<ContactsDTO> getContacts() {
            return contacts;
        }

        /**
         * One contact row; realName is the raw name, while names holds the styled copy made from
         * it on the client.
         */
        public static class ContactsDTO {
            private String collabType;
            private String remark;
            private String customHospitalName;
            private String departmentName;
            private String realName;
            private String avatar;
            /**
             * The name as the list shows it (search match highlighted), set on the client only;
             * Gson leaves it out.
             */
            private transient SpannableString names;
            /**
             * A plain int, so an absent user type reads as 0.
             */
            private int userType;
            private String userId;

            public String getCollabType() {
                return collabType;
            }

            public String getRemark() {
                return remark;
            }

            public String getCustomHospitalName() {
                return customHospitalName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getRealName() {
                return realName;
            }

            public String getAvatar() {
                return avatar;
            }

            public SpannableString getNames() {
                return names;
            }

            /**
             * The only setter in the bean; call it after parsing, since deserialization never
             * fills this field.
             */
            public void setNames(SpannableString names) {
                this.names = names;
            }

            public int getUserType() {
                return userType;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
