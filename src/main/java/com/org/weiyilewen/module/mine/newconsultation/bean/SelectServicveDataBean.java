/*
 * Maps a paged list of service package records, each with an optional user that holds a real name.
 * Only statue has a setter, so every other field can be filled only by reflection, as a JSON
 * parser does. Otherwise it stays at its Java default.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

import java.util.List;

public class SelectServicveDataBean {
    /**
     * Null when the payload has no data object, so callers check it before calling getRecords.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Defaults to 0 when absent, and callers cannot tell that apart from a real zero.
         */
        private int pages;
        /**
         * May be null rather than an empty list.
         */
        private List<RecordsDTO> records;

        public int getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private String projectName;
            private int auditStatus;
            private String projectAbbreviation;
            /**
             * The price is kept as text, and this class does no numeric parsing.
             */
            private String servicePrice;
            private int serviceStatus;
            private String servicePackageName;
            /**
             * Can be null, in which case getUser().getRealName() throws a NullPointerException.
             */
            private UserDTO user;
            private String id;
            /**
             * The only mutable field, so client code can flip it per record while the rest stays
             * as parsed. It starts as false.
             */
            private boolean statue;
            private String cover;
            private int serviceType;
            private String refUserId;
            private int teamUserRole;

            public String getProjectName() {
                return projectName;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getProjectAbbreviation() {
                return projectAbbreviation;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public int getServiceStatus() {
                return serviceStatus;
            }

            public String getServicePackageName() {
                return servicePackageName;
            }

            public UserDTO getUser() {
                return user;
            }

            public String getId() {
                return id;
            }

            public boolean isStatue() {
                return statue;
            }

            public void setStatue(boolean statue) {
                this.statue = statue;
            }

            public String getCover() {
                return cover;
            }

            public int getServiceType() {
                return serviceType;
            }

            public String getRefUserId() {
                return refUserId;
            }

            public int getTeamUserRole() {
                return teamUserRole;
            }

            public static class UserDTO {
                private String realName;

                public String getRealName() {
                    return realName;
                }
            }
        }
    }
}
