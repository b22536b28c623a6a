/*
 * Empty bean with only a public no-argument constructor and no state.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class WelcomeOpenBean {

    public WelcomeOpenBean() {}

}
