/*
 * Loads a paged list of incoming invitations and sends accept or refuse decisions for them. Each
 * request's HTTP result is parsed and handed to the matching view callback, `selectAppList` or
 * `updata`. On every failure path the view receives null instead of a bean, so the view has to
 * treat null as "no data".
 */
package com.org.weiyilewen.module.lwfriends.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.lwfriends.bean.LwfriendBean;
import com.org.weiyilewen.module.lwfriends.contract.LWNewFriendContract;
import com.org.weiyilewen.module.team.bean.GeneralBean;
import com.org.weiyilewen.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class LWNewFriendPresenter extends BasePresenterClass implements LWNewFriendContract.IPresenter{
    private LWNewFriendContract.IView view;
    private Context context;
    /**
     * The view is kept for the async callbacks below and also goes to the base class.
     */
    public LWNewFriendPresenter(LWNewFriendContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void selectAppList(int pageNo,int pageSize) {
        HttpParams httpParams = new HttpParams();
        // Paging goes out as query parameters named "current" and "size". For example, (1, 20)
        // requests the first page of 20.
        httpParams.put("current",pageNo);
        httpParams.put("size",pageSize);
        OkGoUtils.get(view, GlobalConstants.TEAM_INVITATION, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int code = response.code();
                // Only an HTTP 200 with a non-null body is parsed. Any other status code, or a 200
                // with no body, reaches the view as null.
                if (code == 200) {
                    if (response.body()!=null) {

                        LwfriendBean lwfriendBean = GsonUtils.fromJson(response.body(), LwfriendBean.class);
                        view.selectAppList(lwfriendBean);

                    } else {
                        view.selectAppList(null);

                    }
                }else{
                    view.selectAppList(null);

                }
                System.out.println();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // A transport or parse error also ends in null, after the base callback's own
                // handling.
                view.selectAppList(null);

            }
        });
    }

    @Override
    public void updata(String id, String isAgree) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        // The id and isAgree pair is serialized with fastjson into a JSON string and posted as the
        // raw request body.
        map.put("isAgree",isAgree);    String s = JSONObject.toJSONString(map);
   OkGoUtils.post_3(view, GlobalConstants.APPLY, s, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike `selectAppList`, no status code is checked here. Any non-null body is
                // parsed as a `GeneralBean`.
                if (response.body()!=null) {
                    GeneralBean generalBean = GsonUtils.fromJson(response.body(), GeneralBean.class);
                    view.updata(generalBean);
                } else {
                    view.updata(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                view.updata(null);
            }
        });
    }
}
