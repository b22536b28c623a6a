/*
 * Stand-in for the Tencent Cloud OCR SDK (not the vendor's code): what an ID-card scan recognised,
 * filled by OcrSDKKit from the run's OCR input file.
 */
package com.tencent.ocr.sdk.entity;

public class IdCardOcrResult {
    public String name;
    public String idNum;
}
