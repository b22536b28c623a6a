/*
 * Pairs a presenter that requests meeting URL data for a room id with a view that receives the
 * result, which is null when the request fails.
 */
package com.org.weiyilewen.module.newmeeting;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2MeetingUrlBean;

public interface MeetingUrlContract {

    interface IView  extends BaseView {
        void setMeetingUrl(V2MeetingUrlBean meetingUrlBean);
    }

    interface IPresenter extends BasePresenter {
        void getMeetingUrl(String id);
    }
}
