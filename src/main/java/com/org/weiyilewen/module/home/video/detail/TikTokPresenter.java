/*
 * Presenter for the video detail screen that turns each request into an HTTP call through
 * OkGoUtils and hands the parsed result back to the view. Both list loads report to setTikTokList
 * on success and to setTikTokListError on failure, so the view cannot tell which endpoint
 * answered. Favourite, detail and delete calls report through collect_success, getArticleDetail
 * and deleteSuccess. Failed favourite and delete calls only show a toast. The view and context
 * passed to the constructor are held for every later callback.
 */
package com.org.weiyilewen.module.home.video.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostDetailInfoBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TikTokPresenter extends BasePresenterClass implements TikTokContract.IPresenter {

    private TikTokContract.IView view;

    private Context context;

    public TikTokPresenter(TikTokContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getTikTokList(int current, int size, long currentVideoId, long channelId, String channelCode, long publisher
            , long topicTagId, boolean isLoadUp, boolean isShowAll, int categoryId, long maId) {
        // Paging fields, currentVideoId and isLoadUp are always sent. Filters are added only when
        // set, so a zero id or an empty channelCode leaves that filter out. For example, channelId
        // 0 with publisher 42 sends publisher=42 and no channelId.
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", current);
        httpParams.put("size", size);
        httpParams.put("currentVideoId", currentVideoId);
        if (channelId > 0) {
            httpParams.put("channelId", channelId);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            httpParams.put("channelCode", channelCode);
        }
        if (publisher > 0) {
            httpParams.put("publisher", publisher);
        }
        if (topicTagId > 0) {
            httpParams.put("topicTagId", topicTagId);
        }
        httpParams.put("isLoadUp", isLoadUp);
        // isShowAll is sent only when true; false sends no parameter at all.
        if (isShowAll) {
            httpParams.put("isShowAll", isShowAll);
        }
        if (categoryId > 0) {
            httpParams.put("categoryId", categoryId);
        }
        if (maId > 0) {
            httpParams.put("maId", maId);
        }
        OkGoUtils.get(view, GlobalConstants.VIDEO_RECOMMEND_URL, httpParams,
                new GsonDialogCallback<Results<V2PostDetailInfoBean>>(context, false, "") {
                    @Override
                    public void onSuccess(Response<Results<V2PostDetailInfoBean>> response) {
                        view.setTikTokList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<V2PostDetailInfoBean>> response) {
                        view.setTikTokListError();
                    }
                });
    }

    @Override
    public void getCollectTikTokList(int current, int size, long currentVideoId, boolean isLoadUp, int categoryId) {
        // Unlike getTikTokList, this call sends categoryId even when it is zero or negative.
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        params.put("currentVideoId", currentVideoId);
        params.put("isLoadUp", isLoadUp);
        params.put("categoryId", categoryId);
        OkGoUtils.get(view, GlobalConstants.VIDEO_COLLECT_URL, params
                , new GsonDialogCallback<Results<V2PostDetailInfoBean>>(context, false, "") {
                    @Override
                    public void onSuccess(Response<Results<V2PostDetailInfoBean>> response) {
                        view.setTikTokList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<V2PostDetailInfoBean>> response) {
                        view.setTikTokListError();
                    }
                });
    }

    @Override
    public void collect(long collectPostId, boolean collect) {
        Map<String, Long> params = new HashMap<>();
        params.put("collectPostId", collectPostId);
        // collect gives the current state: true means the post is already collected, so the cancel
        // endpoint is used and the failure toast says cancelling failed.
        String url = collect ? GlobalConstants.COLLECT_CANCEL : GlobalConstants.COLLECT_ADD;
        // The body is a JSON object such as {"collectPostId":123}.
        OkGoUtils.post_3(view, url, JSONObject.toJSONString(params),
                new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.collect_success();
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        ToastUtils.show(collect ? "取消收藏失败" : "收藏失败");
                    }
                });
    }

    @Override
    public void articleDetail(long postId) {
        // The post id is appended straight to the detail URL; for id 123 the request goes to
        // GET_DETAIL followed by 123.
        OkGoUtils.get(view, GlobalConstants.GET_DETAIL + postId, null
                , new GsonCallback<Results<V2PostDetailInfo>>() {
                    @Override
                    public void onSuccess(Response<Results<V2PostDetailInfo>> response) {
                        view.getArticleDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<V2PostDetailInfo>> response) {
                        // A failure is passed on as null, so the view handles both outcomes in one
                        // callback.
                        view.getArticleDetail(null);
                    }
                });
    }

    @Override
    public void deleteArticle(long postId) {
        // The id goes into the URL path, and the view learns of the deletion only after the server
        // reports success.
        OkGoUtils.post(view, GlobalConstants.DELETE_URL + postId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                ToastUtils.show(R.string.delete_suc);
                view.deleteSuccess(postId);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // Shows the request exception's message; the view is not notified.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void deleteReplay(long historyIds) {
        // The history id is sent as a request parameter rather than in the path.
        HttpParams params = new HttpParams();
        params.put("historyIds", historyIds);
        OkGoUtils.post(this, GlobalConstants.LIVE_DELETE, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // Reuses the article deletion callback, without the success toast.
                view.deleteSuccess(historyIds);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
