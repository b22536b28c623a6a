package com.org.weiyilewen.model;

/**
 * The whole answer of the liveness-check expiry query (Expired): data is true once the account's
 * face verification has run out.
 */
public class WorkExprired {
    private int code;
    private String msg;
    private boolean data;

    public boolean isData() {
        return data;
    }
}
