/*
 * Adds one extra YEAR value to the picker library's date-mode constants.
 */
package com.org.weiyilewen.views.date;

import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;

public interface MyDateMode extends DateMode {

    int YEAR = 3;
}
