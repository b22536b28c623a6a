/*
 * Stand-in for BGAQRCode-Android 1.3 (cn.bingoogolapple.qrcode, not served): which kinds of code
 * are decoded.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL,
    TWO_DIMENSION
}
