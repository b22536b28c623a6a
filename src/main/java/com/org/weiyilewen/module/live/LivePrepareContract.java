/*
 * Pairs the live-prepare screen with its presenter. The presenter interface lists the requests the
 * screen can start: user profiles, live types, the push address, chat group join, quit and
 * dismiss, and praise calls. The view interface lists the callbacks through which those results
 * come back.
 */
package com.org.weiyilewen.module.live;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2LivePraiseNumBean;
import com.org.weiyilewen.model.V2LiveStatusBean;
import com.org.weiyilewen.model.V2LiveUrlBean;

import java.util.List;

public interface LivePrepareContract {
    interface INewsView extends BaseView {
        void destoryRoom();

        void setLiveStatus(V2LiveStatusBean msg);

        void setUsersInfo(V2DoctorInfo info);

        /**
         * true once the chat group is joined; false when joining gives up.
         */
        void createOrJoinRoom(boolean success);

        void setLiveType(List<V2HospitalRankBean> data);

        void setPushInfo(V2LiveUrlBean liveUrlBean);

        void quitGroup();

        /**
         * Called when any step of getting a push address or creating the chat group fails for
         * good.
         */
        void setPushUrlError();

        void setPraisenum(V2LivePraiseNumBean msg);
    }

    interface INewsPresenter extends BasePresenter {
        void getLiveDetail(String historyId);

        void getUserInfo(long userId);

        void getMaInfo();

        void getOrgInfo();

        void getStudentInfo();

        void submitPraise(String historyId, int praiseNum);

        void getLiveType();

        /**
         * A liveType below zero is left out of the request.
         */
        void getPushInfo(String fileCover, String roomName, int liveType);

        void destroyRoom(String roomId, boolean createRoom);

        void quitGroup(String roomId);

        /**
         * Retries stop once retry reaches 5; callers pass the starting value.
         */
        void joinGroup(String roomId, int retry);

        void getPraisenum(String historyId);
    }
}
