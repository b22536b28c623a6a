/*
 * Pairs the search screen with its presenter: after getNameList runs a request for a keyword, the
 * view receives a SelectPaintBean, or null, through setNameList.
 */
package com.org.weiyilewen.module.select;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface SelectPaintContract {
    /**
     * v层实现的方法
     */
    interface IView extends BaseView {
        /**
         *  获取姓名列表
         * @param selectPaintBeans
         */
        void  setNameList(SelectPaintBean selectPaintBeans);
    }

    /**
     * p层实现的方法
     */
    interface IPresenter extends BasePresenter {
        /**
         * 获取姓名列表
         * @param name
         */
        void getNameList(String name);
    }
}
