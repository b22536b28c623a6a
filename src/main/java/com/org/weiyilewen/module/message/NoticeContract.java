package com.org.weiyilewen.module.message;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2NoticeBean;
import com.org.weiyilewen.model.V2PatientInfoBean;

/**
 * Contract between the notice, new-friend and patient-detail screens and NoticePresenter.
 */
public interface NoticeContract {

    interface IView extends BaseView {

        /**
         * A page of system notices; null when the server sent no data.
         */
        void getNoticeList(V2NoticeBean noticeBean);

        /**
         * A page of friend, patient or MA requests.
         */
        void getDPNoticeList(V2PatientInfoBean patientInfoBean);

        void getNoticeListError();

        void readNotice();

        void clearSuccess();

        void docReview(boolean isAgree);

        void setAgree();

        void setRefuse();
    }

    interface IPresenter extends BasePresenter {

        void getNoticeList(int pageCurrent, int size);

        void getNoticeList_time(int pageCurrent, int size, int type);

        void getNoticeMessage_time(int pageCurrent, int size);

        void setNoticeRead(String noticeId);

        void clearReaded(int type);

        void maAgree(long joinId, int type);

        void maRefuse(long joinId, int type);

        void docReview(long requestId, int isApplet, String reason, long patientId, int type);
    }
}
