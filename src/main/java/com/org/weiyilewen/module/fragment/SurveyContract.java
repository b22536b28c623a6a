/*
 * Defines the contract between a survey screen and its presenter: three ways to send items to a
 * recipient, with each outcome reported back through sendSuccess or sendError.
 */
package com.org.weiyilewen.module.fragment;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface SurveyContract {
    interface IPresenter extends BasePresenter {
        void submitSurvey(String id, String[] userIds, String to, String from);

        void sendServicePackage(String id, int shareType, String from, String to);

        void send2IM(String from, String to, String sessionType, String assessmentCode);
    }

    interface IView extends BaseView {
        void sendSuccess();
        void sendError(String msg);
    }
}
