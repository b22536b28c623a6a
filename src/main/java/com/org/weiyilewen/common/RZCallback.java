package com.org.weiyilewen.common;

/**
 * Told when CommonFun.gotoRZ has handed the user on to the certification screens.
 */
public interface RZCallback {
    void onResult();
}
