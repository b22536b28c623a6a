/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): which time wheels show.
 */
package com.github.gzuliyujiang.wheelpicker.annotation;

public interface TimeMode {
    int NONE = -1;
    int HOUR_24_NO_SECOND = 0;
    int HOUR_24_HAS_SECOND = 1;
}
