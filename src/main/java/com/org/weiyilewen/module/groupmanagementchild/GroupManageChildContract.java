/*
 * Pairs the group member screen with its presenter. The presenter loads one group's members
 * filtered by a keyword and saves that group's complete member list, and it reports each result
 * through the matching view setter.
 */
package com.org.weiyilewen.module.groupmanagementchild;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ContectBean;

import java.util.List;

public interface GroupManageChildContract {
    interface IView extends BaseView {
        void setSelectGroupUser(V2ContectBean v2ContectBean);
        void setSaveGroupUser(String result);
    }
    interface IPresenter extends BasePresenter{
        void selectGroupUser(String id,String keyword);
        void saveGroupUser(String groupId, List<String> userIdList);
    }
}
