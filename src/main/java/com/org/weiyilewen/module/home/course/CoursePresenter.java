/*
 * Runs the course screen's network requests and passes the results back. Each method sends one
 * OkGoUtils request with a GsonCallback. getCourseDetail and getLikeCourseList hand over the data
 * on success, and on failure show the exception message and then hand over null, so the view must
 * accept null. collect sends the add or cancel request and reports success through EventBus
 * instead of the view, so every subscriber for that course updates. submitViewCourse sends a view
 * record and does nothing with the outcome.
 */
package com.org.weiyilewen.module.home.course;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.model.event.V2EventFavorCourse;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursePresenter extends BasePresenterClass implements CourseContract.IPresenter {

    private CourseContract.IView view;
    private Context context;

    public CoursePresenter(CourseContract.IView view, Context mContext) {
        super(view);
        this.view = view;
        this.context = mContext;
    }


    @Override
    public void getCourseDetail(Long id) {
        // The course id is appended to the URL path, and no query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.COURSE_DETAIL + id, (HttpParams) null, new GsonCallback<Results<V2CourseInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2CourseInfo>> response) {
                V2CourseInfo bean = response.body().getData();
                view.setCourseDetail(bean);
            }

            @Override
            public void onError(Response<Results<V2CourseInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.setCourseDetail(null);
            }
        });
    }

    @Override
    public void getLikeCourseList(Long id) {
        HttpParams params = new HttpParams();
        params.put("id", id, new boolean[0]);
        // The id goes out as a query parameter, unlike getCourseDetail, which puts it in the path.
        OkGoUtils.get(view, GlobalConstants.LIKE_COURSE_LIST, params, new GsonCallback<Results<List<V2CourseInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2CourseInfo>>> response) {
                List<V2CourseInfo> bean = response.body().getData();
                view.setLikeCourseList(bean);
            }

            @Override
            public void onError(Response<Results<List<V2CourseInfo>>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.setLikeCourseList(null);
            }
        });

    }
    /**
     * @param btn       tag [1设置收藏中 2空闲中]
     * @param postId
     * @param isPraise
     */
    @Override
    public void collect(final View btn, final long postId, final boolean isPraise) {
        // A tag of "1" means a request for this button is in flight, and further taps are ignored.
        // Both callbacks set the tag to "2", so the button works again after success or failure.
        if ("1".equals(btn.getTag())) {
            return;
        }
        btn.setTag("1");
        HashMap<String, Long> params = new HashMap<>();
        params.put("collectPostId", postId);
        // isPraise is the current state. For a collected course (true), the cancel URL is used and
        // the event below carries false.
        String url = isPraise ? GlobalConstants.COLLECT_CANCEL_COURSE : GlobalConstants.COLLECT_ADD_COURSE;
        // The body is JSON with a single collectPostId field holding the course id.
        OkGoUtils.post_3(view, url, JSONObject.toJSONString(params),
                new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        btn.setTag("2");

                        // The new state is the opposite of the one sent, and it reaches
                        // CourseListFragment.onEventFavorCourse on the main thread.
                        EventBus.getDefault().post(new V2EventFavorCourse(postId, !isPraise));
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        btn.setTag("2");
                        ToastUtils.show(isPraise ? "取消收藏失败" : "收藏失败");
                    }
                });
    }

    public void submitViewCourse(Long id){
        // The course id is appended to the path, and no parameters are sent.
        OkGoUtils.post(view, GlobalConstants.SUBMIT_VIEW_COURSE+id,null, new GsonCallback<Results<Object>>() {
            @Override
            public void onError(Response<Results<Object>> response) {

            }

            @Override
            public void onSuccess(Response<Results<Object>> response) {

            }
        });
    }

}
