/*
 * data holds a DataDTO with string fields actualIncome, expectedIncome, tax, taxPeriod and
 * caseProjectName plus a patientList of PatientListDTO entries carrying age, avatar, gender and
 * name; all are getters only.
 */
package com.org.weiyilewen.module.flowdetail;

import java.util.List;

public class FlowBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * These values are strings, so any arithmetic on them needs parsing and a plan for
         * non-numeric text.
         */
        private String actualIncome;
        private String caseProjectName;
        private String expectedIncome;
        private List<PatientListDTO> patientList;
        private String tax;
        private String taxPeriod;

        public String getActualIncome() {
            return actualIncome;
        }

        public String getCaseProjectName() {
            return caseProjectName;
        }

        public String getExpectedIncome() {
            return expectedIncome;
        }

        public List<PatientListDTO> getPatientList() {
            return patientList;
        }

        public String getTax() {
            return tax;
        }

        public String getTaxPeriod() {
            return taxPeriod;
        }

        public static class PatientListDTO {
            /**
             * age is a String too, not a number, so comparing or sorting by it needs conversion
             * first.
             */
            private String age;
            private String avatar;
            private String gender;
            private String name;

            public String getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public String getName() {
                return name;
            }
        }
    }
}
