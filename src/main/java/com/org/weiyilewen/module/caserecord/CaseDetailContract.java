/*
 * Defines the two-way contract for a case-record detail screen. The presenter takes requests to
 * load a record, upload a photo, read text from a photo or save the record, and it answers through
 * the view's callbacks. The int type given to an upload or recognition call comes back unchanged,
 * so the view can route the result.
 */
package com.org.weiyilewen.module.caserecord;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CaseRecordInfo;
import com.org.weiyilewen.model.V2FileUpBean;

import java.io.File;

public interface CaseDetailContract {
    interface IView extends BaseView {
        void setDetail(V2CaseRecordInfo.BizContentDTO dto);
        void getPhotoOCR(String content, int type);
        void upPhotoSuccess(V2FileUpBean fileInfo, int type);
        void submitCaseInfo(boolean isSuccess);
    }

    interface IPresenter extends BasePresenter {
        void getDetail(long id);
        void upPhotoFile(File file, int type);
        void upPhotoOCR(File file, int type);
        /**
         * In CaseDetailPresenter, an id above 0 updates an existing record and any other id
         * creates a new one.
         */
        void submitCaseInfo(long id ,String visitTime, String diagName, String chiefComplaint,
                            String presentIllness, String pastIllness, String files, String patientUserId,
                            String to, String visitorId, String medication, String height, String weight,
                            String remark);
    }
}
