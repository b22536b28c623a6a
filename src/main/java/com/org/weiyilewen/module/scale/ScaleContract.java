/*
 * Pairs the scale-list view with its presenter: the view calls getScaleList with a keyword, and
 * the presenter answers through setScaleList.
 */
package com.org.weiyilewen.module.scale;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.PreliminaryAssessmentBean;

import java.util.ArrayList;

public interface ScaleContract {
    public interface IView extends BaseView {

        void setScaleList(ArrayList<PreliminaryAssessmentBean> preliminaryAssessmentBean);

    }

    public interface IPresenter extends BasePresenter {
        void getScaleList(String name);
    }
}
