/*
 * Empty marker interface extended by presenter contracts such as IMainPresenter.
 */
package com.org.weiyilewen.base;

public interface BasePresenter {
}
