package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): SDK settings handed to initSDK. The in-memory IM
 * has nothing to configure, so it carries no settings.
 */
public class V2TIMSDKConfig {
}
