/*
 * Pairs the feedback screen's result callbacks with the presenter's two requests: uploading one
 * file tagged with a position, and submitting the text, contact and joined picture URLs.
 */
package com.org.weiyilewen.module.report;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2FileUpBean;

import java.io.File;

public interface ProposeContract {
    interface IView extends BaseView {
        void submitError();

        void submitSuccess();

        void upSuccess(V2FileUpBean bean);

        void uploadError(int position);
    }

    interface IPresenter extends BasePresenter {
        void submitPropose(String description, String contact, String supportPic);

        void upFile(File file, int position);
    }
}
