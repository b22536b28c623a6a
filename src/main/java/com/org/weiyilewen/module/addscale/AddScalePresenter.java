/*
 * Presenter for the add-scale screen: each method builds request parameters, issues an OkGo
 * request through OkGoUtils, parses the JSON body with GsonUtils and hands the result to the
 * contract's view. Searches send query parameters on a GET, while sending content posts a JSON
 * body. Failures surface either as a toast or, for sendMsgTo, as a null result to the view.
 */
package com.org.weiyilewen.module.addscale;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.module.patienteducation.PaintEdurcationBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class AddScalePresenter extends BasePresenterClass implements AddScaleContract.IPresenter {


    private AddScaleContract.IView view;

    public AddScalePresenter(AddScaleContract.IView view) {
        super(view);
        this.view = view;
    }


    /**
     * 获取量表列表
     *
     * @param key
     */
    @Override
    public void select(String key) {
        HttpParams params = new HttpParams();
        params.put("keyword", key, new boolean[0]);
        // The parsed bean goes straight to the view without checking its contents; request errors
        // only show a toast and never reach the view.
        OkGoUtils.get(view, GlobalConstants.MyCustomizedAssessment, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {


            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                String data = response.body();
                AddScaleBean addScaleBean = GsonUtils.fromJson(data, AddScaleBean.class);
                view.select(addScaleBean);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Null or empty exception messages are skipped, so no blank toast appears.
                if (response.getException().getMessage() != null && !response.getException().getMessage().equals(""))
                    ToastUtils.show(response.getException().getMessage());
            }
        }));
    }

    /**
     * 获取文章列表
     */
    @Override
    public void selectPaint(String keyword, String publisherId, int pageNum, int size, int type) {
        HttpParams params = new HttpParams();
        params.put("keyword", keyword, new boolean[0]);
        params.put("publisher", publisherId, new boolean[0]);
        // The category ids and the page size are sent as fixed values.
        params.put("categoryIds", "1,2,4", new boolean[0]);
        // pageNum is sent as the current page number.
        params.put("current", pageNum, new boolean[0]);
        params.put("size", "10000", new boolean[0]);
        // Only type 1 adds a channel filter; any other value sends no channelCode.
        if (type == 1) {
            params.put("channelCode", "COLLECTION", new boolean[0]);
        }

        OkGoUtils.get(view, GlobalConstants.contentList, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {


            @Override
            public void onSuccessChild(Response<String> response) {

                System.out.println(response.body() + "获取数据");
                String data = response.body();
                PaintEdurcationBean paintEdurcationBean = GsonUtils.fromJson(data, PaintEdurcationBean.class);
                view.selectPaint(paintEdurcationBean);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {

                if (response.getException().getMessage() != null && !response.getException().getMessage().equals(""))
                    ToastUtils.show(response.getException().getMessage());
            }
        }));


    }

    /**
     * 发送消息
     *
     * @param postIds
     * @param patientIds
     */
    @Override
    public void sendMsgTo(List<String> postIds, String patientIds) {
        HashMap<String, Object> map = new HashMap<>();
        // postId carries the whole list, which fastjson serializes as a JSON array, and targetId
        // carries the caller's patient id string as given.
        map.put("postId", postIds);//  内容id
        map.put("targetId", patientIds);
        OkGoUtils.post_3(view, GlobalConstants.sendMsgTo, JSONObject.toJSONString(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // The view receives a non-null text on success and null on a transport error, so
                // it can tell the two apart with a null check.
                view.sendMsgTo("成功");
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                view.sendMsgTo(null);
            }
        }, new StringCallBackChild.OnCallBacks() {
            @Override
            public void onSuccessChildError(Response<String> response) {
                Results resultsCode = GsonUtils.fromJson(response.body(), Results.class);
                ToastUtils.show(resultsCode.getMsg());
            }
        }));
    }

}
