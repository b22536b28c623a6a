/*
 * Pairs the group-info presenter's requests with the view callbacks that receive their results:
 * loading background images, updating a group's avatar, uploading a file, and looking up a case
 * team. Failures come back through updataError and uploadError.
 */
package com.org.weiyilewen.module.groupinfo;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.bean.GeneralsBean;
import com.org.weiyilewen.model.V2FileUpBean;

import java.io.File;

public interface GroupInfoContract {

    interface IView extends BaseView {
        void selectImage();

        void updataTeam(GeneralsBean generalsBean);

        void updataError(Response<String> response);

        void upSuccess(V2FileUpBean v2FileUpBean);

        void uploadError(int position);

        void selectCaseTeam(String msg, GroupInfoBean bean);

    }

    interface IPresenter extends BasePresenter {

        void selectImage();//查询背景图

        void updataTeam(String groupId, String groupAvatar);


        void upFile(File file, int pos);

        void selectCaseTeam(String groupId);

    }
}
