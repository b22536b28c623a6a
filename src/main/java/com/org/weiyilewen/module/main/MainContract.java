/*
 * Defines the method set a main-screen presenter and view must implement. Most presenter requests
 * have a view callback with a matching name. For example, getUserInfo and setUsersInfo both carry
 * the same refresh and type arguments, and shareBean travels from getShareBeforeHandle into
 * setShareBeforeHandle and getShareUrl.
 */
package com.org.weiyilewen.module.main;

import com.lzy.okgo.model.Progress;
import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.AppletShareBean;
import com.org.weiyilewen.model.V2CaseRecordBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2UserSig;
import com.org.weiyilewen.model.Version2Bean;

public interface MainContract {

    /**
     * Requests the screen can issue. They return nothing, so results must arrive through the
     * IMainView callbacks.
     */
    interface IMainPresenter extends BasePresenter {

        void getData();

        void addQuickBean(String content);

        void delQuickBean(String id);

        void updateQuickBean(String id, String content);

        void setCodeImage();

        void download_apk(String url);

        void version_update(String version);

        void login_out();

        /**
         * refresh and type are not used to pick a different callback. setUsersInfo receives the
         * same two values, so the view can tell which request a result answers.
         */
        void getUserInfo(long userId, boolean refresh, int type);

        void getTXUserSig();

        void setPhone();

        void shareHIM(String appId, String articleId, String patientUserId);

        void shareCDSS(String appId, String patientCaseId, String patientUserId);

        void shareAssessment(String id, AppletShareBean shareBean);

        void shareOVERALL(String appId, String doctorUserId, String patientId, String surveyId, String answerId, String groupId);

        void getShareBeforeHandle(AppletShareBean shareBean);

        void sendServicePackage(String id, int shareType, String from, String to);

        void getSurveyUrl(String id);

        void getRecords(String id);
    }

    /**
     * Callbacks for the presenter's results. downloadProgress takes OkGo's Progress type, the same
     * library's model for tracking transfer state.
     */
    interface IMainView extends BaseView {

        void version_update(Version2Bean version2Bean);

        void login_out(boolean success);

        void setStatus(boolean status);

        void downloadProgress(Progress progress);

        void downloadError();

        void showDataFail(String message);

        void setUsersInfo(V2DoctorInfo v2DoctorInfo, boolean refresh, int type);

        void setShareBeforeHandle(V2DoctorInfo v2DoctorInfo, AppletShareBean shareBean);

        void getShareUrl(AppletShareBean shareBean);

        void sendSuccess();

        void sendError(String message);

        void setSurveyUrl(String url);

        void addSuccess(String message);

        /**
         * Unlike the other error callbacks, this one carries a code in addition to the message.
         */
        void addError(String code, String message);

        void setTxUserSig(V2UserSig v2UserSig);

        void setRecords(V2CaseRecordBean v2CaseRecordBean);
    }
}
