/*
 * Backs the points screen with five independent requests: four GETs and one POST for signing in.
 * Each reports to exactly one view method, passing the response data unchanged on success and null
 * or false on failure. Only the point-info and sign-list error handlers also run the base
 * callback's onError. The calls share no state, so their results can arrive in any order.
 */
package com.org.weiyilewen.module.point;

import com.lzy.okgo.model.HttpParams;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PointInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;
import com.org.weiyilewen.model.V2TaskInfo;

import java.util.List;

public class PointPresenter extends BasePresenterClass implements PointContract.IPresenter {
    private PointContract.IView view;

    protected PointPresenter(PointContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getPointInfo() {
        // No query parameters are sent for this request.
        OkGoUtils.get(view, GlobalConstants.GET_POINT_INFO, null,new GsonCallback<Results<V2PointInfo>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Results<V2PointInfo>> response) {
                view.setPointInfo(response.body().getData());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Results<V2PointInfo>> response) {
                super.onError(response);
                view.setPointInfo(null);
            }
        });
    }

    @Override
    public void getSignList() {
        OkGoUtils.get(view, GlobalConstants.GET_SIGN_30, null,new GsonCallback<Results<List<V2SignInfo>>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Results<List<V2SignInfo>>> response) {
                view.setSignList(response.body().getData());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Results<List<V2SignInfo>>> response) {
                super.onError(response);
                view.setSignList(null);
            }
        });
    }

    @Override
    public void doSign() {
        // The body is not read: reaching onSuccess alone reports the sign-in as done.
        OkGoUtils.post(view, GlobalConstants.DO_SIGN, null,new GsonCallback<Results<Object>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Results<Object>> response) {
                view.doSign(true);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Results<Object>> response) {
                view.doSign(false);
            }
        });
    }

    @Override
    public void getRule(int titleType) {
        HttpParams params = new HttpParams();
        params.put("code", "points_task_rule");
        // titleType 1 asks for the "rule" entry; any other value, such as 2, asks for "sign_rule",
        // both under the points_task_rule code.
        params.put("dictKey", titleType==1?"rule":"sign_rule");
        OkGoUtils.get(view, GlobalConstants.GET_RULE, params,new GsonCallback<Results<V2RuleInfo>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Results<V2RuleInfo>> response) {
                // titleType is captured by the callback and passed back so the view can route the
                // rule to the matching title.
                view.setRuleInfo(titleType, response.body().getData());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Results<V2RuleInfo>> response) {
                view.setRuleInfo(titleType, null);
            }
        });
    }

    @Override
    public void getTasks() {
        OkGoUtils.get(view, GlobalConstants.GET_TASKS, null,new GsonCallback<Results<List<V2TaskInfo>>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Results<List<V2TaskInfo>>> response) {
                // The task list is passed through as-is and may be null.
                view.setTaskList(response.body().getData());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Results<List<V2TaskInfo>>> response) {
                view.setTaskList(null);
            }
        });
    }

}
