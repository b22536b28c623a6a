/*
 * Pairs the course-list view and presenter: the presenter loads pages and deletes comma-joined
 * ids, and the view receives each page and the delete result.
 */
package com.org.weiyilewen.module.home.course;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CourseInfoBean;

public interface MyCoursesContract {
    interface IView extends BaseView {
        void setMyCourseList(V2CourseInfoBean data);
        void deleteCourse(boolean isSuccess);
    }

    interface IPresenter extends BasePresenter {
        void getMyCourseList(int pageNo,int pageSize);
        void deleteCourse(String ids);
    }
}
