/*
 * Sends the article detail requests for loading, deleting, follow or unfollow, collect and favor,
 * and reports each outcome through the IView callbacks. Each toggle takes the current state and
 * picks the cancel or add endpoint from it. Follow disables the tapped button while its request is
 * pending. Collect and favor post a small JSON body holding the post id.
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
import java.util.Map;

public class ArticleDetailPresenter extends BasePresenterClass implements ArticleDetailContract.IPresenter {
    private ArticleDetailContract.IView view;

    public ArticleDetailPresenter(ArticleDetailContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getArticleContent(String postId) {
        // The post id is appended to the detail path, and no query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.GET_DETAIL + postId, null, new GsonCallback<Results<V2PostDetailInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2PostDetailInfo>> response) {
                view.getArticleDetails(response.body().getData());
            }


            @Override
            public void onError(Response<Results<V2PostDetailInfo>> response) {
                // Null tells the view that loading failed; no toast is shown here.
                view.getArticleDetails(null);
            }
        });
    }

    @Override
    public void deleteArticle(long postId) {
        OkGoUtils.post(view, GlobalConstants.DELETE_URL + postId, null, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        ToastUtils.show(R.string.delete_suc);
                        view.deleteSuccess();
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
        );
    }

    @Override
    public void follow(View btn, boolean followStatus, long userId) {
        // The button stays unclickable until either callback runs, which blocks duplicate follow
        // requests from repeated taps.
        btn.setClickable(false);
        if (followStatus) {//如果已关注
            // Already following, so the cancel endpoint is called with the user id in the path.
            OkGoUtils.post(view, GlobalConstants.FOLLOW_CANCEL_2 + userId, null, new GsonCallback<Results<Object>>() {
                        @Override
                        public void onSuccess(Response<Results<Object>> response) {
                            btn.setClickable(true);
                            view.follow_success();
                        }

                        @Override
                        public void onError(Response<Results<Object>> response) {
                            btn.setClickable(true);
                            // Errors are toasted only when the stored login flag is true.
                            if (SPUtils.getInstance().getBoolean("isLogin"))
                                ToastUtils.show(response.getException().getMessage());
                        }
                    }
            );
        } else {
            // Not yet following, so the follow endpoint is called.
            OkGoUtils.post(view, GlobalConstants.FOLLOW_2 + userId, null, new GsonCallback<Results<Object>>() {
                        @Override
                        public void onSuccess(Response<Results<Object>> response) {
                            btn.setClickable(true);
                            view.follow_success();
                        }

                        @Override
                        public void onError(Response<Results<Object>> response) {
                            btn.setClickable(true);
                            if (SPUtils.getInstance().getBoolean("isLogin"))
                                ToastUtils.show(response.getException().getMessage());
                        }
                    }
            );
        }
    }

    @Override
    public void collect(long postId, boolean collectStatus) {
        // Builds a body such as {"collectPostId":42} for postId 42.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("collectPostId", postId);
        // true means the post is already collected, so the cancel endpoint is chosen.
        String url = collectStatus ? GlobalConstants.COLLECT_CANCEL : GlobalConstants.COLLECT_ADD;
        OkGoUtils.post_3(view, url, JSONObject.toJSONString(jsonMap), new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        // Reports the new state: collectStatus true, sent to the cancel endpoint,
                        // reports false.
                        view.collect_success(!collectStatus);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        // The failure toast text differs between cancelling and adding.
                        ToastUtils.show(collectStatus ? "\u53d6\u6d88\u6536\u85cf\u5931\u8d25" : "\u6536\u85cf\u5931\u8d25");
                    }
                }
        );
    }

    @Override
    public void favor(long postId, boolean favorStatus) {
        Map<String, Object> jsonMap = new HashMap<>();
        // Same body shape as collect, under the key "praisePostId".
        jsonMap.put("praisePostId", postId);
        // true means the post is already favored, so the cancel endpoint is chosen.
        String url = favorStatus ? GlobalConstants.FAVOR_CANCEL : GlobalConstants.FAVOR;
        OkGoUtils.post_3(view, url, JSONObject.toJSONString(jsonMap), new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        // No state is passed back, so the view must flip its own favor state.
                        view.favor_success();
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        // Falls back to GsonCallback's own error handling and writes a log line;
                        // the view gets no callback on failure.
                        super.onError(response);
                        Log.i("favor", "点赞");
                    }
                }
        );
    }
}
