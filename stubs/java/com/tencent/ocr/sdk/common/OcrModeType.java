/*
 * Stand-in for the Tencent Cloud OCR SDK (not the vendor's code): the scan screen's capture mode.
 * The stand-in shows no scan screen, so the mode changes nothing.
 */
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_AUTO_MANUAL
}
