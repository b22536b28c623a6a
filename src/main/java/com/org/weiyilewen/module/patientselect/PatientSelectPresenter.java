/*
 * Presenter for the patient-select screen. It hands the view to BasePresenterClass and also keeps
 * it in a field typed as the contract's IView.
 */
package com.org.weiyilewen.module.patientselect;

import com.org.weiyilewen.base.BasePresenterClass;

import java.util.List;

public class PatientSelectPresenter extends BasePresenterClass implements PatientSelectContract.IPresenter {
    private PatientSelectContract.IView view;
    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * presenter; the activity builds one in initView.
     */
    protected PatientSelectPresenter(PatientSelectContract.IView view) {
        super(view);
        this.view=view;
    }

    @Override
    public void saveGroupUser(String id, List<String> stringList) {
    }
}
