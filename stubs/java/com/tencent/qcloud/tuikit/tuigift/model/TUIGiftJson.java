package com.tencent.qcloud.tuikit.tuigift.model;

/**
 * Stand-in for TUIKit's tuigift (not served): the JSON of a like or gift message sent into a live
 * room's group, written with Gson.
 */
public class TUIGiftJson {
    private String businessID;
    private String platform;
    private String version;
    private Data data;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private ExtInfo extInfo;

        public void setExtInfo(ExtInfo extInfo) {
            this.extInfo = extInfo;
        }

        /** Who sent it. */
        public static class ExtInfo {
            private String userID;
            private String nickName;
            private String avatarUrl;

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
