/*
 * Declares the view and presenter roles for the case screens: uploading or editing one case,
 * viewing or deleting one case, and paging through a project's case list. Presenters are driven by
 * the screen and answer through the view's set methods, as CaseNewListActivity does with getList
 * and setList or setError.
 */
package com.org.weiyilewen.module.project.cases;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.AddCaseBean;
import com.org.weiyilewen.model.V2CaseBean;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface CaseContract {
    interface ICaseUploadView extends BaseView {
        void setData(V2CaseDetailBean data);

        void setAddSuccess(AddCaseBean bean);

        void setDoctorSelfInfo(V2DoctorInfo doctorInfo);
    }


    interface ICaseWebView {
        void setData(V2CaseDetailBean data);

        void deleteSuccess();
    }

    interface ICaseUploadPresenter extends BasePresenter {
        /**
         * editCase takes the same fields as addCase, in the same order, and then the id of the case
         * it changes.
         */
        void editCase(String patientName, String birth, String hospitalId, String inpatientNum, int sex, String visitTime, String diagName, String projectId, String caseId);

        void addCase(String patientName, String birth, String hospitalId, String inpatientNum, int sex, String visitTime, String diagName, String projectId);
        void getCaseStatus(String caseId);
        void getDoctorSelfInfo();
    }

    interface ICaseWebPresenter {
        void delete(String caseId);
        void getCaseStatus(String caseId);

    }
    interface ICaseListView extends BaseView {
        void setList(V2CaseBean bean, String status);
        void setError(String error);
        void reload();
    }

    interface ICaseListPresenter extends BasePresenter {
        /**
         * CaseNewListActivity starts pageNum at 1; status is a string code, sent empty from its
         * first tab; and keyword is the raw search text.
         */
        void getList(int pageNum,int pageSize, String projectId, String status,String keyword);

        /**
         * The ids of several cases travel together in a single string.
         */
        void deleteCases(String ids);
    }
}
