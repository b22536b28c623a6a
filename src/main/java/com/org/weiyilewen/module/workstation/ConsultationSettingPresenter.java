/*
 * Fetches and saves consultation settings and reports each result to the view. getSettings picks
 * which user id to query from stored preferences and answers through setSetting, passing null on
 * error. saveSettings posts the whole object as JSON and answers through saveSetting with true or
 * false.
 */
package com.org.weiyilewen.module.workstation;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ConsultationInfo;

public class ConsultationSettingPresenter extends BasePresenterClass implements ConsultationSettingContract.IPresenter {
    private ConsultationSettingContract.IView view;

    /**
     * Keeps its own typed reference to the view so callbacks can call setSetting and saveSetting
     * without casting.
     */
    protected ConsultationSettingPresenter(ConsultationSettingContract.IView view) {
        super(view);
        this.view=view;
    }

    @Override
    public void getSettings() {
        HttpParams params=new HttpParams();
        // A user_type of 6 with a positive last_bind_user_id queries that bound user; otherwise
        // user_id is sent. E.g. type 6 with no bound id reads the default -1, which fails the
        // check, so user_id is used.
        if (SPUtils.getInstance().getInt("user_type")==6 && SPUtils.getInstance().getLong("last_bind_user_id",-1)>0){
            params.put("userId",SPUtils.getInstance().getLong("last_bind_user_id"));
        }else {
            params.put("userId",SPUtils.getInstance().getLong("user_id"));
        }
        OkGoUtils.get(view, GlobalConstants.GET_CONSULATION_SETTING_INFO, params, new GsonCallback<Results<V2ConsultationInfo>>() {

            @Override
            public void onSuccess(Response<Results<V2ConsultationInfo>> response) {
                // The body's data is passed on unchecked, so a response with no data reaches the
                // view the same way an error does.
                view.setSetting(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2ConsultationInfo>> response) {
                super.onError(response);
                // Null makes the view empty its day list and leaves its save click with nothing to
                // send.
                view.setSetting(null);
            }
        });
    }

    @Override
    public void saveSettings(V2ConsultationInfo v2ConsultationInfo) {
        // The object is serialised with fastjson, so the day and slot changes made on screen
        // travel in the body.
        OkGoUtils.post_3(view, GlobalConstants.SAVE_CONSULATION_SETTING_INFO, JSON.toJSONString(v2ConsultationInfo), new GsonCallback<Results<Object>>() {

            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.saveSetting(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                // false makes the activity keep the screen open.
                view.saveSetting(false);
            }
        });
    }
}
