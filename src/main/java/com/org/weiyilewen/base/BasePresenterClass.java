/*
 * Declares a view field and a Lifecycle field with protected getters for subclasses; release sets
 * both back to null.
 */
package com.org.weiyilewen.base;

import androidx.lifecycle.Lifecycle;

public abstract class BasePresenterClass<T> {
    T mView;
    Lifecycle mLifecycle;

    protected BasePresenterClass(T view){

    }

    private void release() {
        mView = null;
        mLifecycle = null;
    }

    protected T getView() {
        return mView;
    }

    protected Lifecycle getLifecycle() {
        return mLifecycle;
    }
}
