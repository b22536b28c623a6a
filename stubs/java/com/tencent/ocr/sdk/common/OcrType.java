/*
 * Stand-in for the Tencent Cloud OCR SDK (not the vendor's code): what a scan is to recognise.
 * The name also picks the section of the run's OCR input file (see OcrSDKKit).
 */
package com.tencent.ocr.sdk.common;

public enum OcrType {
    IDCardOCR_FRONT,
    IDCardOCR_BACK,
    BankCardOCR
}
