/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): the text a wheel shows for
 * an item.
 */
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
