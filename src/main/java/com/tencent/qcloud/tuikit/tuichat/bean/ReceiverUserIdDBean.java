/*
 * Plain holder that pairs a receiver user ID with a CustomMessage, which carries its own separate
 * receiverUserID; the two fields are set independently, and neither setter touches the other.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class ReceiverUserIdDBean {

    private CustomMessage message;
    private String receiverUserID;

    public CustomMessage getMessage() {
        return message;
    }

    public void setMessage(CustomMessage message) {
        this.message = message;
    }

    public String getReceiverUserID() {
        return receiverUserID;
    }

    public void setReceiverUserID(String receiverUserID) {
        this.receiverUserID = receiverUserID;
    }

    /**
     * This is a non-static inner class, so code creating it directly needs an enclosing
     * ReceiverUserIdDBean instance.
     */
    public class CustomMessage {

        private String receiverUserID;

        public String getReceiverUserID() {
            return receiverUserID;
        }

        public void setReceiverUserID(String receiverUserID) {
            this.receiverUserID = receiverUserID;
        }
    }
}
