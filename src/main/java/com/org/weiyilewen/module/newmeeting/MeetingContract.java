package com.org.weiyilewen.module.newmeeting;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2MeetingInfoBean;
import com.org.weiyilewen.model.V2MeetingUrlBean;

/**
 * Meeting screen contract. The presenter fetches the list, a meeting's detail and a join URL, or
 * reserves a meeting, and passes each result to the view.
 */
public interface MeetingContract {

    interface IView  extends BaseView {
        /**
         * Receives null when the request fails.
         */
        void setMeetingList(V2MeetingInfoBean v2MeetingInfoBean);//返回会议列表

        void reserved(boolean b);

        /**
         * roomUrl and userName are passed back unchanged from the request. meetingInfo is null on
         * failure.
         */
        void setMeetingDetail(V2MeetingInfo meetingInfo,String roomUrl,String userName);

        /**
         * roomId and the creator name are echoed from the request. meetingUrlBean is null on failure.
         */
        void setMeetingUrl(V2MeetingUrlBean meetingUrlBean,long roomId,String meetingCreateUserName);
    }

    interface IPresenter extends BasePresenter {
        void getMeetingList(int page, int size);

        void reserveMeeting(String roomName, String meetingCreateUserName, String startTime, String meetingDuration);

        void getMeetingDetail(Long id,String roomUrl,String userName);

        void getMeetingUrl(long roomId,String meetingCreateUserName);
    }
}
