/*
 * Pairs the consultation setting screen with its presenter: the presenter loads and saves a
 * V2ConsultationInfo, and the view receives the loaded object through setSetting and the save
 * result through saveSetting.
 */
package com.org.weiyilewen.module.workstation;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ConsultationInfo;

public interface ConsultationSettingContract {
    interface IPresenter extends BasePresenter{
        void getSettings();
        void saveSettings(V2ConsultationInfo consultationInfo);
    }
    interface IView extends BaseView{
        void setSetting(V2ConsultationInfo consultationInfo);
        void saveSetting(boolean saved);
    }
}
