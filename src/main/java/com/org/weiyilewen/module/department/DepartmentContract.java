/*
 * Declares the view and presenter sides of the department screen. A getDepartmentList call is
 * answered through setDepartmentList, and a getDepartmentLists call through setDepartmentLists.
 * DepartmentPresenter passes null arguments to these callbacks when a request fails.
 */
package com.org.weiyilewen.module.department;

import com.google.gson.internal.LinkedTreeMap;
import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.department.databean.DepartListBean;
import com.org.weiyilewen.module.department.databean.DepartNameListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DepartmentContract {
    interface IView extends BaseView {
        void setDepartmentList(List<DepartListBean> data, DepartNameListBean baseBean);
        void setDepartmentLists(List<DepartListBean> data, LinkedTreeMap dataList, Map<String, ArrayList<DepartListBean>> data1);
    }

    interface IPresenter extends BasePresenter {
        void getDepartmentList(String id);
        void getDepartmentLists(String id,String departmentID);

    }
}
