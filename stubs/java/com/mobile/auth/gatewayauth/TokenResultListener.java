/*
 * Stand-in for the Aliyun phone-number sign-in SDK (not the vendor's code): the answer to a token
 * request.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
