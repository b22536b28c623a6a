/*
 * Sends the post detail screen's network requests through OkGoUtils and turns each response into
 * one IView callback. Each request is parsed by GsonCallback into a Results wrapper. The ids are
 * appended to GlobalConstants URLs, except for likes, whose id goes in a JSON body. follow
 * disables the tapped button while its request is pending and re-enables it on either outcome.
 */
package com.org.weiyilewen.module.home.detail;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;

public class BBSContentDetailPresenter extends BasePresenterClass implements BBSContentDetailContract.IPresenter {

    /**
     * Typed as the contract view so the callbacks can call the detail-specific methods.
     */
    private BBSContentDetailContract.IView view;

    public BBSContentDetailPresenter(BBSContentDetailContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getArticleContent(String artId) {
        // The id is concatenated onto the URL path. On error the view receives null instead of
        // data.
        OkGoUtils.get(view, GlobalConstants.GET_DETAIL + artId, null, new GsonCallback<Results<V2PostDetailInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2PostDetailInfo>> response) {
                view.getArticleDetails(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2PostDetailInfo>> response) {
                view.getArticleDetails(null);
            }
        });
    }

    @Override
    public void deleteArticle(long artId) {
        OkGoUtils.post(view, GlobalConstants.DELETE_URL + artId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // deleteSuccess runs only on success. On error the user sees only the exception
                // message, and the view is not told.
                ToastUtils.show(R.string.delete_suc);
                view.deleteSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void follow(View btn, boolean isFollow, long id) {
        // Re-enabled in both callbacks of whichever request is sent, so a second tap cannot fire a
        // duplicate while the first is pending.
        btn.setClickable(false);

        // isFollow true means the user already follows, so the cancel URL is used; false follows.
        // Both paths end in follow_success, so the view must flip its own state.
        if (isFollow) {
            OkGoUtils.post(view, GlobalConstants.FOLLOW_CANCEL_2 + id, null, new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    btn.setClickable(true);
                    view.follow_success();
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    btn.setClickable(true);
                    // Failures are shown only when the stored isLogin flag is set; a logged-out
                    // user gets no message.
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } else {
            OkGoUtils.post(view, GlobalConstants.FOLLOW_2 + id, null, new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    btn.setClickable(true);
                    view.follow_success();
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    btn.setClickable(true);
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void favor(long postId, boolean isCancel) {
        // The body is JSON such as {"praisePostId":42} for postId 42. isCancel picks FAVOR_CANCEL
        // over FAVOR, and both share the same body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("praisePostId", postId);
        String url = isCancel?GlobalConstants.FAVOR_CANCEL:GlobalConstants.FAVOR;
        OkGoUtils.post_3(view, url, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.favor_success();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // Error handling is left to GsonCallback's default, and favor_success is not
                // called.
                super.onError(response);
                Log.i("favor","点赞");
            }
        });
    }

}
