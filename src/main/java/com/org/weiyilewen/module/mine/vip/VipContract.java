/*
 * Declares empty view and presenter roles for the VIP screen, adding nothing beyond BaseView and
 * BasePresenter.
 */
package com.org.weiyilewen.module.mine.vip;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface VipContract {

    interface IView  extends BaseView {
    }

    interface IPresenter extends BasePresenter {
    }
}
