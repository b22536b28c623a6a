/*
 * Presenter for the reminder screen that keeps its view and a Context but sends no requests. Its
 * constructor is protected, so only same-package classes or subclasses can create it.
 */
package com.org.weiyilewen.module.reminder;

import android.content.Context;

import com.org.weiyilewen.base.BasePresenterClass;

public class ReminderPresenter extends BasePresenterClass implements ReminderContract.IPresenter{

    private Context context;
    private ReminderContract.IView view;


    protected ReminderPresenter(ReminderContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context=context;
    }

}
