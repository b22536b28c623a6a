/*
 * Holds one page of results: a list of DataDTO records, each pairing a V2DoctorInfo with a
 * V2PostInfo, and a page count. Both the page and each record implement MultiItemEntity, so either
 * can feed a multi-type list adapter through its own itemType.
 */
package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class V2CommonBean implements Serializable, MultiItemEntity {

    /**
     * Null until setRecords runs; each entry carries its own item type, independent of the page's.
     */
    private List<DataDTO> records;
    private int pages;

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<DataDTO> getRecords() {
        return records;
    }

    public void setRecords(List<DataDTO> records) {
        this.records = records;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public static class DataDTO implements MultiItemEntity, Serializable {

        private V2DoctorInfo doctorInfo;
        private V2PostInfo postInfo;

        public V2DoctorInfo getDoctorInfo() {
            return doctorInfo;
        }

        public void setDoctorInfo(V2DoctorInfo doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public V2PostInfo getPostInfo() {
            return postInfo;
        }

        public void setPostInfo(V2PostInfo postInfo) {
            this.postInfo = postInfo;
        }

        /**
         * Defaults to 0, like the outer itemType, until setItemType is called.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }

}
