/*
 * Declares the two sides of the home news screen's presenter-view pair: the presenter fetches and
 * edits channel tags and meeting details, and the view receives channel lists, tag-update success
 * and meeting data back from those requests.
 */
package com.org.weiyilewen.module.home;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ChannelEntity;
import com.org.weiyilewen.model.V2MeetingInfo;

import java.util.ArrayList;

public interface NewsContract {

    interface INewsPresenter extends BasePresenter {
        void getAllTags();

        void getTags();

        void getSelectStatus();

        void addTags(ArrayList<Long> typeIds);
        void updates(ArrayList<Long> typeIds);
        void removeTags(ArrayList<Long> typeIds);
    }


    interface INewsView extends BaseView {
        void setTabs(ArrayList<V2ChannelEntity> tabs);

        void setTabsError();

        /**
         * The presenter passes status 2 with the fetched list on success and status 3 with a null
         * list on failure.
         */
        void setTabss(ArrayList<V2ChannelEntity> tabs,int status);

        void updateTabsSuccess();
        void setSelectStatus();
        void setMeetingDetail(V2MeetingInfo data,String code);
    }
}
