/*
 * Stand-in for the Aliyun NUI speech SDK (not the vendor's code): a recognition answer, as JSON
 * text; the recognised text is at payload.result.
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
