package com.org.weiyilewen.base;

/**
 *MVP架构标识
 */

public interface BaseView {
}
