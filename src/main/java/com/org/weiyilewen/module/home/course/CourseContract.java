/*
 * Pairs the course detail screen with its presenter: the presenter loads a course and a related
 * course list by postId and handles collecting, and the view receives each result.
 */
package com.org.weiyilewen.module.home.course;

import android.view.View;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CourseInfo;

import java.util.List;

public interface CourseContract {

    interface IView extends BaseView {
        void setCourseDetail(V2CourseInfo data);

        void setLikeCourseList(List<V2CourseInfo> data);
    }

    interface IPresenter extends BasePresenter {

        void getCourseDetail(Long postId);

        void getLikeCourseList(Long postId);

        void collect(View view, long postId, boolean isCollect);
    }
}
