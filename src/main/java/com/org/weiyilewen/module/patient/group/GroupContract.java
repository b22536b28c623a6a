/*
 * Pairs the group screen's view and presenter. Presenter calls start a group search by name, a
 * group-chat search by patient name, or a switch into a group chat. View callbacks receive the
 * parsed bean or an error message.
 */
package com.org.weiyilewen.module.patient.group;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.patient.groupchat.GroupChatBean;
import com.org.weiyilewen.module.patient.groupchat.GroupDataBean;

public interface GroupContract {



    interface IView extends BaseView{
        //查询分组
        void setSelectgGroupManger(GroupBean groupBean);
        void setSelectGroupMangerError(String error);
        //查询群聊
        void setGroupChatSuccer(GroupChatBean  groupChatBean);
        void setGroupChatError(String error);
    }
    interface  IPresenter extends BasePresenter{
        //查询分组
        void selectGroupManger(String name);
        //查询群组
        void selectGroupChat(String patientName);
        //切换群组
        void toGroud(GroupDataBean to);
    }
}
