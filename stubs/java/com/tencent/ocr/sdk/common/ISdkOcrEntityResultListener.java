/*
 * Stand-in for the Tencent Cloud OCR SDK (not the vendor's code): the answer of one scan. On
 * success it gets the recognised entity and the scanned image as Base64 (null when the run gave
 * no image); on failure an error code, a message and a request id.
 */
package com.tencent.ocr.sdk.common;

public interface ISdkOcrEntityResultListener<T> {
    void onProcessSucceed(T result, String imageBase64);

    void onProcessFailed(String errorCode, String message, String requestId);
}
