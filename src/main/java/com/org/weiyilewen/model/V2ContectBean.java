package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.org.weiyilewen.indexlib.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's contacts (patients and colleagues). They arrive in the list "A"; getAll() hands out
 * that same list, never null, so what a caller adds to A or to getAll() shows in both.
 */
public class V2ContectBean {
    public List<LetterDTO> A;

    public List<LetterDTO> getA() {
        return A;
    }

    public List<LetterDTO> getAll() {
        if (A == null) {
            A = new ArrayList<>();
        }
        return A;
    }

    /**
     * One contact, or (itemType 1) a letter header of the indexed list. It is sorted by its real
     * name's pinyin.
     */
    public static class LetterDTO extends BaseIndexPinyinBean implements MultiItemEntity {
        private String id;
        private String userId;
        private int userType;
        private String realName;
        private String nickName;
        private String patientRemark;
        private String remark;
        private String avatar;
        private boolean state;
        private int itemType;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPatientRemark() {
            return patientRemark;
        }

        public String getRemark() {
            return remark;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public String getTarget() {
            return realName;
        }
    }
}
