/*
 * Wraps a list of V2VerifiedAuthBean entries together with two flags and a DotList that holds five
 * more status values, all exposed through plain accessors.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2VerifiedAuthInfo {

    private boolean dot;
    private V2VerifiedAuthInfo.DotList dotList;
    private List<V2VerifiedAuthBean> identity;
    /**
     * The field isAllAuth is read by isAllAuth() and written by setAllAuth, so the bean property
     * name is allAuth while the field keeps the is prefix. Mapping by field and mapping by
     * accessor therefore give different names.
     */
    private boolean isAllAuth;

    public boolean isAllAuth() {
        return isAllAuth;
    }

    public void setAllAuth(boolean allAuth) {
        isAllAuth = allAuth;
    }

    public boolean isDot() {
        return dot;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }

    public V2VerifiedAuthInfo.DotList getDotList() {
        return dotList;
    }

    public void setDotList(V2VerifiedAuthInfo.DotList dotList) {
        this.dotList = dotList;
    }

    public List<V2VerifiedAuthBean> getIdentity() {
        return identity;
    }

    public void setIdentity(List<V2VerifiedAuthBean> identity) {
        this.identity = identity;
    }

    /**
     * DotList is an inner, non-static class, so every instance holds a reference to an enclosing
     * V2VerifiedAuthInfo and must be created through one, as in outer.new DotList().
     */
    public class DotList{

        private boolean approve;
        /**
         * confirm_box and confirm_box_type are separate fields, and nothing here requires the type
         * String to be set when the flag is true.
         */
        private boolean confirm_box;
        private String confirm_box_type;
        private boolean outside;
        private boolean reject;

        public boolean isOutside() {
            return outside;
        }

        public void setOutside(boolean outside) {
            this.outside = outside;
        }

        public String getConfirm_box_type() {
            return confirm_box_type;
        }

        public void setConfirm_box_type(String confirm_box_type) {
            this.confirm_box_type = confirm_box_type;
        }

        public boolean isReject() {
            return reject;
        }

        public void setReject(boolean reject) {
            this.reject = reject;
        }

        public boolean isApprove() {
            return approve;
        }

        public void setApprove(boolean approve) {
            this.approve = approve;
        }

        public boolean isConfirm_box() {
            return confirm_box;
        }

        public void setConfirm_box(boolean confirm_box) {
            this.confirm_box = confirm_box;
        }
    }

}
