/*
 * Wrapper whose text result sits one level down, read as getPayload().getResult(); payload is null
 * when it is absent.
 */
package com.org.weiyilewen.model;

public class RecordBean {
    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
