/*
 * Keeps the VIP screen's view and a Context, passing the view on to BasePresenterClass. It
 * declares no methods beyond its constructor.
 */
package com.org.weiyilewen.module.mine.vip;

import android.content.Context;

import com.org.weiyilewen.base.BasePresenterClass;

public class VipPresenter extends BasePresenterClass implements VipContract.IPresenter {
    private VipContract.IView view;
    private Context context;

    public VipPresenter(VipContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }
}
