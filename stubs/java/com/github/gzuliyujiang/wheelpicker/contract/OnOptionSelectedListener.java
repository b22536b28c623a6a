/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): called each time the
 * option wheel settles on an item.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
