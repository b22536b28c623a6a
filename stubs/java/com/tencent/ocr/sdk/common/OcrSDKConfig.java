/*
 * Stand-in for the Tencent Cloud OCR SDK (not the vendor's code): the settings handed to
 * OcrSDKKit.initWithConfig. The stand-in calls no cloud service and shows no scan screen, so it
 * keeps neither the credentials nor the mode; every scan names its own OcrType.
 */
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {

    private OcrSDKConfig() {
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Builder ocrType(OcrType ocrType) {
            return this;
        }

        public Builder setModeType(OcrModeType modeType) {
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig();
        }
    }
}
