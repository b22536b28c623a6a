/*
 * Pairs the group-management screen with its presenter. The presenter saves, loads, reorders and
 * deletes groups. It answers through IView, where the activity treats an empty message as success
 * and anything else as an error to show.
 */
package com.org.weiyilewen.module.groupmanagement;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

import java.util.List;

public interface GroupManagerContract {

    interface IView extends BaseView {

        void setSavaGroupManger(String msg);
        void setSelectgGroupManger(GroupManagementBean groupManagementBean);
        void setSelectGroupMangerError(String throwableMesage);
        void setSaveGroupSort(String msg);
        void setDelectGroupSort(String msg);
    }
     interface IPresenter extends BasePresenter {

        void savaGroupManger(String userid,String title,String groupId);
        void selectGroupManger(String key);
        void saveGroupSort(List<String> ids);
        void delectGroupSort(String ids);
    }
}
