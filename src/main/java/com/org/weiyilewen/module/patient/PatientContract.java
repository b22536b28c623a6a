/*
 * Pairs the patient list view, which receives the contact data or a success or error signal, with
 * a presenter whose one operation loads the patient list.
 */
package com.org.weiyilewen.module.patient;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ContectBean;

public interface PatientContract {
    interface IView extends BaseView{
        void setPatientList(V2ContectBean v2ContectBean);
        void  setPatient();
        void  setError();
    }
    interface IPresenter extends BasePresenter{
        void getPatientList();
    }
}
