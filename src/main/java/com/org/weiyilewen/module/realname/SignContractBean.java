/*
 * Plain holder for a state, project and type, with no accessors.
 */
package com.org.weiyilewen.module.realname;

public class SignContractBean {

    private int state;
    private String project;
    private int type;

}
