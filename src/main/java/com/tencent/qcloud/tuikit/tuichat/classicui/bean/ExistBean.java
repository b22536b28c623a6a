package com.tencent.qcloud.tuikit.tuichat.classicui.bean;

/**
 * Reply of the "exist" check: whether a follow-up (and its post) still exists, with the message to
 * show when not.
 */
public class ExistBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean exist;
        private boolean postExist;
        private String errorMessage;

        public boolean isExist() {
            return exist;
        }

        public boolean getPostExist() {
            return postExist;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
