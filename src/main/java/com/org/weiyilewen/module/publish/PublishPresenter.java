/*
 * Sends an article's fields to the server, either as a new article or as an edit of an existing
 * one, and loads one article's details by id. publishArticle collects the fields into a map,
 * serialises it to JSON and posts it; getArticleContent fetches the details with a GET. Results go
 * back through the stored view: publishSuccess or publishError for posting, and getArticleDetails
 * with the data or null for loading.
 */
package com.org.weiyilewen.module.publish;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PublishPresenter extends BasePresenterClass implements PublishContract.IPresenter{
    /**
     * The activity is handed to every GsonDialogCallback created here.
     */
    private Activity context;
    private PublishContract.IView view;

    public PublishPresenter(PublishContract.IView view, Activity context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void publishArticle(long id,
                               int categoryId,
                               String topicTagId,
                               String communityId,
                               String title,
                               String cover,
                               String verticalCover,
                               String content,
                               int displayStyle,
                               String client,
                               String videoUrl,
                               String txFileId,
                               String userCover) {
        Map<String, Object> params = new HashMap<>();
        // A positive id marks an edit: only then is the id written into the body, and the same
        // test below chooses EDIT_BBS over COMMIT_BBS. For example, id 0 sends no id key and posts
        // to COMMIT_BBS.
        if (id > 0) {
            params.put("id", id);
        }
        params.put("categoryId", categoryId);
        // These fields are put even when null; fastjson's toJSONString leaves null map entries out
        // by default, so a null field does not appear in the body.
        params.put("client", client);
        params.put("communityId", communityId);
        params.put("content", content);
        params.put("cover", cover);
        params.put("verticalCover", verticalCover);
        params.put("displayStyle", displayStyle);
        params.put("title", title);
        params.put("topicTagId", topicTagId);
        params.put("videoUrl", videoUrl);
        params.put("userCover", userCover);
        // txFileId is added only when it is neither null nor empty.
        if (!TextUtils.isEmpty(txFileId)) {
            params.put("txFileId", txFileId);
        }
        // Editing and publishing share the same callback behaviour and differ only in the URL.
        if (id > 0) {
            // 编辑
            OkGoUtils.post_3(view, GlobalConstants.EDIT_BBS, JSONObject.toJSONString(params), new GsonDialogCallback<Results<Object>>(context, false, "") {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.publishSuccess();
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    // On failure the exception message is shown first, then the view is told
                    // through publishError.
                    ToastUtils.show(response.getException().getMessage());
                    view.publishError();
                }
            });
        } else {
            // 发布
            OkGoUtils.post_3(view, GlobalConstants.COMMIT_BBS, JSONObject.toJSONString(params), new GsonDialogCallback<Results<Object>>(context, false, "") {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.publishSuccess();
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    view.publishError();
                }
            });
        }

    }

    @Override
    public void getArticleContent(String articleId) {
        // The article id is appended to GET_DETAIL; unlike publishing, a failed load shows no
        // toast and only passes null to getArticleDetails, so the view must handle null.
        OkGoUtils.get(view, GlobalConstants.GET_DETAIL + articleId, null, new GsonDialogCallback<Results<V2PostDetailInfo>>(context, false, "") {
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
}
