/*
 * Sends the network requests for the course list and for course deletion, then reports each
 * outcome to the view. A course page arrives as data, or as null on error; a delete arrives as
 * true or false. Error messages are also shown as a toast.
 */
package com.org.weiyilewen.module.home.course;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CourseInfoBean;
import com.org.weiyilewen.utils.ToastUtils;

public class MyCoursesPresenter extends BasePresenterClass implements MyCoursesContract.IPresenter {
    private MyCoursesContract.IView view;

    public MyCoursesPresenter(MyCoursesContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getMyCourseList(int pageNum, int pageSize) {
        HttpParams params = new HttpParams();
        // The page number goes in "current" and the page size in "size"; the fragment's second
        // page, for example, sends current=2 and size=10.
        params.put("current", pageNum);
        params.put("size", pageSize);

        OkGoUtils.get(view, GlobalConstants.MY_COURSE_LIST, params, new GsonCallback<Results<V2CourseInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CourseInfoBean>> response) {
                // The data can be null here; the fragment handles null the same way as an error.
                V2CourseInfoBean courseInfoBean = response.body().getData();
                view.setMyCourseList(courseInfoBean);
            }

            @Override
            public void onError(Response<Results<V2CourseInfoBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                // Passing null tells the fragment the request failed, which rolls back pageNum on
                // a load-more.
                view.setMyCourseList(null);
            }
        });
    }

    @Override
    public void deleteCourse(String courseId) {
        // The course id is appended to the delete path, and no request body is sent.
        OkGoUtils.post(this, GlobalConstants.COURSE_DELETE + courseId, null, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        // Only success or failure is reported; the view is left to update its own
                        // list.
                        view.deleteCourse(true);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        ToastUtils.show(response.getException().getMessage());
                        view.deleteCourse(false);
                    }
                }
        );
    }
}
