/*
 * Holds a patient's details under data: age, phone, real name, sex and a list of diagnosed
 * diseases, each with a name and a confirmed date. Every field is read-only.
 */
package com.org.weiyilewen.module.paintmessage;

import java.util.List;

public class PaintMessageBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Age is kept as text, not a number, so callers get it exactly as it was stored.
         */
        private String age;
        /**
         * Null until filled; each entry pairs a disease name with its confirmed date as text.
         */
        private List<DiseaseListDTO> diseaseList;
        private String phone;
        private String realName;
        /**
         * Boxed, so an unset sex is null rather than 0.
         */
        private Integer sex;

        public String getAge() {
            return age;
        }

        public List<DiseaseListDTO> getDiseaseList() {
            return diseaseList;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public Integer getSex() {
            return sex;
        }

        public static class DiseaseListDTO {
            private String diseaseName;
            private String confirmedDate;

            public String getDiseaseName() {
                return diseaseName;
            }

            public String getConfirmedDate() {
                return confirmedDate;
            }
        }
    }
}
