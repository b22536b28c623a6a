/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): an item that tells a wheel
 * its own text.
 */
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
