package com.org.weiyilewen.common;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;

public class FavorPresenter extends BasePresenterClass {

    private FavorContract.IView view;

    public FavorPresenter(FavorContract.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * Follows or, when isFollow (the current state) is true, unfollows user id. btn is disabled
     * until the answer comes. liveId, when not empty, names the live room the follow came from.
     */
    public void follow(View btn, boolean isFollow, long id, String liveId) {
        btn.setClickable(false);
        HttpParams params = null;
        if (!TextUtils.isEmpty(liveId)) {
            params = new HttpParams();
            params.put("liveId", liveId);
        }
        String url = (isFollow ? GlobalConstants.FOLLOW_CANCEL_2 : GlobalConstants.FOLLOW_2) + id;
        OkGoUtils.post(view, url, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                btn.setClickable(true);
                view.follow_success();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                btn.setClickable(true);
                // Guests are sent to login by the network layer, so their failures stay silent.
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    ToastUtils.show(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Praises the post, or cancels the praise when isCancel (the post is praised now) is true.
     */
    public void favor(long postId, boolean isCancel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("praisePostId", postId);
        String url = isCancel ? GlobalConstants.FAVOR_CANCEL : GlobalConstants.FAVOR;
        OkGoUtils.post_3(view, url, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.favor_success();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                Log.i("favor", "praise failed: " + postId);
            }
        });
    }
}
