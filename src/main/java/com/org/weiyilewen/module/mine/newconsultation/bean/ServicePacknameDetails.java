/*
 * Maps the details of one service package. These cover team identity and introduction, cover,
 * disease names and ids, detail text, audit state and reject remarks, plus two nested lists of
 * option items and member allocations. No field has a setter, so values come only from
 * reflection-based parsing. Absent lists and strings are null, and absent ints are 0.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

import java.util.List;

public class ServicePacknameDetails {
    /**
     * Null when the response carries no data object.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<AllocationsDTO> allocations;
        private int serviceType;
        private List<OptionsDTO> options;
        /**
         * A list rather than a single string, so several remarks can be kept. It is null when the
         * payload has none.
         */
        private List<String> rejectRemark;
        private int auditStatus;
        private String cover;
        /**
         * diseaseList and diseaseIdList are separate lists, and nothing here makes them the same
         * length or order. Pairing them by index therefore relies on the payload.
         */
        private List<String> diseaseList;
        private List<String> diseaseIdList;
        private String refUserId;
        private String serviceDetail;
        private String serviceIntroduce;
        private String servicePackageName;
        private String teamId;
        private String teamIntroduce;
        private String teamName;

        public List<AllocationsDTO> getAllocations() {
            return allocations;
        }

        public int getServiceType() {
            return serviceType;
        }

        public List<OptionsDTO> getOptions() {
            return options;
        }

        public List<String> getRejectRemark() {
            return rejectRemark;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getDiseaseList() {
            return diseaseList;
        }

        public List<String> getDiseaseIdList() {
            return diseaseIdList;
        }

        public String getRefUserId() {
            return refUserId;
        }

        public String getServiceDetail() {
            return serviceDetail;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public String getServicePackageName() {
            return servicePackageName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamIntroduce() {
            return teamIntroduce;
        }

        public String getTeamName() {
            return teamName;
        }

        /**
         * One service item with its dict key and usage limit, all kept as strings.
         */
        public static class OptionsDTO {
            private String dictKey;
            private String serviceItem;
            private String usageLimit;

            public String getDictKey() {
                return dictKey;
            }

            public String getServiceItem() {
                return serviceItem;
            }

            public String getUsageLimit() {
                return usageLimit;
            }
        }

        public static class AllocationsDTO {
            /**
             * The proportion is a string, so any sum or percentage math needs parsing by the
             * caller.
             */
            private String allocationProportion;
            private String userName;
            private String teamUserRoleName;
            private String userId;
            /**
             * An int that defaults to 0, unlike the string-typed fields beside it.
             */
            private int userType;
            private String avatar;

            public String getAllocationProportion() {
                return allocationProportion;
            }

            public String getUserName() {
                return userName;
            }

            public String getTeamUserRoleName() {
                return teamUserRoleName;
            }

            public String getUserId() {
                return userId;
            }

            public int getUserType() {
                return userType;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
