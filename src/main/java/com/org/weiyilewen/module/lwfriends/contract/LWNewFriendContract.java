/*
 * Pairs the list screen with its presenter: the presenter's selectAppList(pageNum, pageSize)
 * answers through the view's selectAppList(LwfriendBean), and updata(id, state) answers through
 * updata(GeneralBean).
 */
package com.org.weiyilewen.module.lwfriends.contract;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.lwfriends.bean.LwfriendBean;
import com.org.weiyilewen.module.team.bean.GeneralBean;

public interface LWNewFriendContract {
    interface IView extends BaseView {
        void selectAppList(LwfriendBean data);
        void updata(GeneralBean data);
    }

    interface IPresenter extends BasePresenter{
        void selectAppList(int pageNum, int pageSize);
        void updata(String id, String state);
    }
}
