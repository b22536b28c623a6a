/*
 * Links the meeting screen to its presenter: the presenter fetches an H5 link by type and returns
 * it, with that type, through toH5.
 */
package com.org.weiyilewen.module.meeting;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.H5Bean;

public interface MeetingContract {
    interface IView extends BaseView {
        void toH5(H5Bean h5Bean,int type);
    }

    interface IPresenter extends BasePresenter {
        /**
         * 获取H5链接
         * @param type 链接类型
         */
        void getLinkUrl(int type);
    }
}
