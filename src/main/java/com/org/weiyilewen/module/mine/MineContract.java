/*
 * Declares the mine screen's view callbacks and presenter requests, covering user info,
 * collections, organisation lookups, the guide id, work-station permission, version checks with
 * APK download, and logout.
 */
package com.org.weiyilewen.module.mine;

import com.lzy.okgo.model.Progress;
import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.Version2Bean;

public interface MineContract {

    interface IView extends BaseView {

        void collectInfo(V2CommonBean commonBean);

        void setUsersInfo(V2DoctorInfo user);//设置登录用户的信息

        void loginOutCallBack(String msg);

        void setGuideId(V2RuleInfo guideId);

        /**
         * The two flags travel alongside the version bean, so the view receives them together with
         * the result.
         */
        void version_update(Version2Bean version2Bean,boolean isUpdate,boolean hasApk);

        void downloadProgress(Progress progress);

        void getUserInfoError();

        void downloadError();

        /**
         * The permission arrives as a String, not a boolean.
         */
        void hasWorkStationPermission(String hasPermission);
    }

    interface IPresenter extends BasePresenter {

        void getStudentInfo();

        /**
         * Takes a page index, a page size and a category id.
         */
        void getCollect(int currPageIndex,int pageSize,int categoryId);//获取收藏

        void getMAInfo();

        void getOrgInfo();

        void getCMInfo(long orgId);

        void getUserInfo(long user_id);//获取登录用户角色信息

        void hasWorkStationPermission(String platformOrgId);//是否有工作站权限

        void version_update(String version,boolean isUpdate);

        void download_apk(String url);

        void login_out(boolean checkedOut);

        void getGuideId();
    }
}
