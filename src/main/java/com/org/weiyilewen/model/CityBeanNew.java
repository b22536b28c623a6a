/*
 * Three-level region tree. Each top entry has a code, a name and a list of cities; each city has
 * its own code, name and list of areas; each area is a leaf with code and name. Every level has
 * setters as well as getters, so the tree can be built in code as well as parsed, and callers walk
 * it by getCityList then getAreaList.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class CityBeanNew {
    private List<CityListBean> cityList;
    private String code;
    private String name;

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Middle level: one city with its areas; areaList is null when the data gives none, so check
     * before iterating.
     */
    public static class CityListBean {
        private List<AreaListBean> areaList;
        private String code;
        private String name;

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /**
         * Leaf level, with no children below it.
         */
        public static class AreaListBean {
            private String code;
            private String name;

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
