/*
 * Empty model class with no fields or methods; it carries no data.
 */
package com.org.weiyilewen.module.main.bean;

public class AiBean {
}
