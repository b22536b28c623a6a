package com.org.lewenhealthy.module.patientmaterials;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.patientmaterials.MaterialBean;
import com.org.weiyilewen.module.patientmaterials.MaterialBeans;

import java.util.List;

/**
 * Contract between the patient-materials screen and PatientMaterialsPresenter. Kept under the
 * package its importers name.
 */
public interface PatientMaterialsContract {

    interface IView extends BaseView {

        /**
         * The follow-up materials of a plan; null when the request failed.
         */
        void setMaterialsList(MaterialBean bean);

        /**
         * The posts sent in a mass message; null when the request failed.
         */
        void setPaintListList(List<MaterialBeans.DataDTO> data);
    }

    interface IPresenter extends BasePresenter {

        void getMaterialsList(String userId, boolean isRead, String planId);

        void getPaintList(String postId);
    }
}
