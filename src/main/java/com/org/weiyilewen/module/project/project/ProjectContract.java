/*
 * Declares the view and presenter contract for a project list screen. The presenter's fetch
 * methods take paging and filter arguments. Results reach the view through setList, setPostList,
 * setScanCode or setError.
 */
package com.org.weiyilewen.module.project.project;

import android.graphics.Bitmap;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2ProjectBean;

public interface ProjectContract {
    interface IProjectView extends BaseView {
        void setList(V2ProjectBean v2ProjectBean);

        void setError(String err);

        void setPostList(V2CommonBean v2CommonBean);

        void setScanCode(Bitmap bitmap);
    }

    interface IProjectPresenter extends BasePresenter {
        void getList(int current, int pageSize, String projectPushMode, String organizationId, String name, String projectType, String participationStatus);

        void getPostListByMA(int currentPage, int pageSize, String searchKey, long maId);

        /**
         * Takes maId as a long, where getList takes organizationId as a String; name and type
         * filters are passed as strings.
         */
        void getListForOrg(int current, int pageSize, String projectPushMode, String name, String type, long maId);

        void getScanCode(String jwUrl);
    }
}
