/*
 * Pairs the doctor-detail screen with its presenter: the presenter takes paging, project and
 * filter inputs and answers through setData with the loaded bean, or null on failure.
 */
package com.org.weiyilewen.module.project.project.detail;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorDetailForOrgBean;

public interface ProjectDetailContract {
  interface IView extends BaseView {
    void setData(V2DoctorDetailForOrgBean bean);
  }

  interface IProjectPresenter extends BasePresenter {
    void getDoctorDetail(int current, int size, String projectId, String condition, long maId);
  }
}
