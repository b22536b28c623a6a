/*
 * Pairs the report screen with its presenter: the view requests uploads and submissions through
 * IPresenter and receives their results through IView callbacks.
 */
package com.org.weiyilewen.module.report;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2FileUpBean;

import java.io.File;

public interface ReportContract {
    interface IView extends BaseView{
        void upSuccess(V2FileUpBean data);

        void uploadError(int num);

        void submitSuccess();

        void submitError();
    }
    interface IPresenter extends BasePresenter{
        /**
         * Report2Activity passes the picture's index as num and reads the num in uploadError as
         * that index.
         */
        void upFile(File file,int num);

        void submitReport(long postId,long userId,String content,String reason,String pics);
        void submitReportUser(long userId,String content,String reason,String pics);
    }
}
