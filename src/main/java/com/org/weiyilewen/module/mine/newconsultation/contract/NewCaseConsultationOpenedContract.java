/*
 * Pairs each request of the service package editor with the view method that receives its result.
 * In the presenter shown here, each request answers through one view method, and a failed request
 * delivers null instead of a parsed bean. upFile is the exception: it reports failure through
 * uploadError, passing back the position it was given. manageAdd and updata both answer through
 * setManageAdd, and stop answers through getStop.
 */
package com.org.weiyilewen.module.mine.newconsultation.contract;

import com.org.weiyilewen.app.TotalBean;
import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.model.CaseTemplateDetailsBean;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.model.MaStatusBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.CaseTeamServiceBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.ServicePacknameDetails;
import com.org.weiyilewen.module.mine.newconsultation.bean.TeamMessageBean;
import com.org.weiyilewen.module.publish.news.RichEditor;

import java.io.File;
import java.util.ArrayList;

public interface NewCaseConsultationOpenedContract {
    interface IView extends BaseView {
        void upSuccess(RichEditor richEditor, V2FileUpBean fileUpBean);
        void uploadError(int position);
        void getDiseaseResult(ArrayList<DiseaseTypeBean> diseaseTypeBeans);
        void getMaStatusResult(MaStatusBean maStatusBean);
        void getTemplate(CaseTemplateBean caseTemplateBean);
        void getTemplateD(CaseTemplateDetailsBean caseTemplateDetailsBean);
        void selectEdit(TeamMessageBean teamMessageBean);
        void setManageAdd(TotalBean totalBean);
        void getSelectDeilie(ServicePacknameDetails servicePacknameDetails);
        void getStop(TotalBean totalBean);
    }

    interface IPresenter extends BasePresenter {
        /**
         * position comes back unchanged, either in the uploaded bean or in uploadError, so the
         * view can match each reply to its slot.
         */
        void upFile(File file,int position);
        void getDisease();
        void getMaStatus();
        void template(int current,int size);
        void templateD(String id);
        void selectTema(String id);
        void manageAdd(CaseTeamServiceBean caseTeamServiceBean);
        void selectDeilie(String id);
        void updata(CaseTeamServiceBean caseTeamServiceBean);
        void stop(int type,String id);
    }

}
