/*
 * Pairs the presenter and view for saving group members: the presenter receives a group id plus a
 * list of member id strings, and the view has a matching hook for the result.
 */
package com.org.weiyilewen.module.patientselect;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

import java.util.List;

public interface PatientSelectContract {

    interface IPresenter extends BasePresenter {


        /**
         * 保存分组成员
         * @param id
         * @param stringList
         */
        public void saveGroupUser(String id, List<String> stringList);

    }
    interface IView extends BaseView {


        /**
         * 保存分组成员
         */
        public void setSaveGroupUser();
    }
}
