package com.org.weiyilewen.module.project.org;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2OrgBean;
import com.org.weiyilewen.model.V2ProjectDetailBean;

import java.util.List;

public interface OrgNewContract {



    interface IOrgListView extends BaseView {


        void setList(V2OrgBean bean);

        void setBanner(List<V2ProjectDetailBean> list);

        void setError(String message);

        void validSuccess(String orgId);

        void validFail();

    }

    interface IOrgListPresenter extends BasePresenter {

        /**
         * 获取机构列表
         *
         * @param pageNum
         * @param pageSize
         */
        void getList(int pageNum, int pageSize, String orgName);

        /**
         * validSuccess is later called with the orgId argument itself, not with data from the
         * server.
         */
        void valid(String inviteCode,String orgId);

        void getBanner();
    }

}
