/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): called each time the three
 * linked wheels settle; an item is null when its wheel is empty.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
