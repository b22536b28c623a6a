/*
 * Three levels deep: data holds a DataDTO with an overall contactCount and a departmentList, and
 * each list entry pairs a DepartmentDTO (departmentName, id) with its own contactCount.
 */
package com.org.weiyilewen.module.department.databean;

import java.util.List;

public class DepartNameListBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Boxed Integer here, null when absent, while each entry's contactCount is a String, so
         * the two counts are read and converted differently.
         */
        private Integer contactCount;
        private List<DepartmentListDTO> departmentList;

        public Integer getContactCount() {
            return contactCount;
        }

        public List<DepartmentListDTO> getDepartmentList() {
            return departmentList;
        }

        public static class DepartmentListDTO {
            private DepartmentDTO department;
            private String contactCount;

            public DepartmentDTO getDepartment() {
                return department;
            }

            public String getContactCount() {
                return contactCount;
            }

            public static class DepartmentDTO {
                private String departmentName;
                private String id;

                public String getDepartmentName() {
                    return departmentName;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
