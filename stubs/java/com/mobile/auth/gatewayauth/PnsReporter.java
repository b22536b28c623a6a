/*
 * Stand-in for the Aliyun phone-number sign-in SDK (not the vendor's code): the SDK's own log
 * switch. The stand-in writes no log of its own.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    PnsReporter() {
    }

    public void setLoggerEnable(boolean enable) {
    }
}
