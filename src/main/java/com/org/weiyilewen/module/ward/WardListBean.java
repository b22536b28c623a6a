/*
 * Read-only holder for a ward list reply: a total contact count and a list of hospitals, each
 * pairing the hospital's name and id with its own contact count. The class has getters only, so
 * its fields are filled from outside.
 */
package com.org.weiyilewen.module.ward;

import java.util.List;

public class WardListBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The total is a boxed Integer, so it is null when the reply lacks it.
         */
        private Integer contactCount;
        private List<HospitalListDTO> hospitalList;

        public Integer getContactCount() {
            return contactCount;
        }

        public List<HospitalListDTO> getHospitalList() {
            return hospitalList;
        }

        public static class HospitalListDTO {
            private HospitalDTO hospital;
            /**
             * The per-hospital count is a String, unlike the Integer total.
             */
            private String contactCount;

            public HospitalDTO getHospital() {
                return hospital;
            }

            public String getContactCount() {
                return contactCount;
            }

            public static class HospitalDTO {
                private String hospitalName;
                private String id;

                public String getHospitalName() {
                    return hospitalName;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
