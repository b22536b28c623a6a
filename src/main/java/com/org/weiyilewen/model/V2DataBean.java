/*
 * Declares no fields or methods, so any JSON mapped onto it keeps nothing.
 */
package com.org.weiyilewen.model;

public class V2DataBean {
}
