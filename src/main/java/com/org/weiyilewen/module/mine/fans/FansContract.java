/*
 * Defines what the fans screens and their presenter exchange. IPresenter requests paged doctor,
 * patient and user fan lists, and deletes patients. IView receives each list, one shared error
 * callback, and the results of adding or deleting.
 */
package com.org.weiyilewen.module.mine.fans;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2PatientInfoBean;

public interface FansContract {
    interface IView extends BaseView {
        void setFansDoctorList(V2DoctorInfoBean mAList);

        /**
         * One error callback serves every list, so the view must track itself which request is
         * pending.
         */
        void setFansListError();

        void addPatient(boolean hasPatient);

        void deletePatient(boolean hasDelete);

        void setFansPatientList(V2PatientInfoBean patientList);

        void setFansMAList(V2DoctorInfoBean maList);
    }

    interface IPresenter extends BasePresenter {
        /**
         * pageNum is 1-based; FansDoctorFragment asks for page 1 first and then counts upward.
         */
        void getFansDoctorList(int pageNum, int pageSize);

        void getFansPatientList(int pageNum, int pageSize);

        void getFansUserList(int pageNum, int pageSize);

        void deletePatient(long id);
    }
}
