/*
 * Defines the MVP contract for opening a case consultation. The presenter side issues requests for
 * file and HTML uploads, consultation templates and their details, disease types, the
 * second-review status and publishing a new case. The view side receives each outcome through a
 * matching callback. Both sides extend the shared base view and presenter types.
 */
package com.org.weiyilewen.module.mine.consultation;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.model.CaseTemplateDetailsBean;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.model.MaStatusBean;
import com.org.weiyilewen.model.ServicePackageBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.publish.news.RichEditor;

import java.io.File;
import java.util.ArrayList;

public interface CaseConsultationOpenedContract {
    interface IView extends BaseView {
        /**
         * Plain file uploads report back by the int position handed to upFile, while HTML uploads
         * report back with the RichEditor handed to upHtmlFile, so each callback pair mirrors its
         * request's arguments.
         */
        void uploadError(int position);
        void uploadHtmlError();
        void upSuccess(RichEditor richEditor, V2FileUpBean bean);
        void upHtmlSuccess(RichEditor richEditor, V2FileUpBean bean);
        //新开的病例的状态
        void manageAddStatus(boolean type);
        //麻烦咨询模板
        void getTemplate(CaseTemplateBean bean);
        //麻烦咨询模板详情
        void getTemplateD(CaseTemplateDetailsBean bean);
        //病症类型列表
        void getDiseaseResult(ArrayList<DiseaseTypeBean> bean);
        //第2审状态
        void getMaStatusResult(MaStatusBean bean);
    }

    interface IPresenter extends BasePresenter {
        //上传文件
        void upFile(File file, int position);

        /**
         * Takes the target editor along with the file so that the same editor can be handed back
         * in upHtmlSuccess.
         */
        void upHtmlFile(RichEditor editor, File file);

        //麻烦咨询模板
        void template(int current,int size);
        //麻烦咨询模板详情
        void templateD(String id);
        //病症类型
        void getDisease();

        //获取二审状态
        void getMaStatus();
        //发表新病例
        void    manageAdd(String id, String avatar,String serviceLevel,String[] diseaseIdList,
                          String serviceFee, String tags,String areaExperience,String maId,
                          int serviceType , String servicePackageName,String serviceDetail,
                          String pricePerSeason,String pricePerYear,ServicePackageBean[] servicePackageList,String serviceExpiredDate);

    }
}
