/*
 * Sends each comment action to the server through OkGoUtils and reports successes back to the
 * view. Failures are ignored except for deletion, which reports -1. Deleting a comment, adding a
 * reply and adding a comment also post a V2EventComment on the default EventBus. Paged loads send
 * current and size as query parameters, while write actions send a JSON body built from a map.
 */
package com.org.weiyilewen.module.comment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;
import com.org.weiyilewen.model.event.V2EventComment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CommentPresenter extends BasePresenterClass implements CommentContract.IPresenter {

    private CommentContract.IView view;
    /**
     * This context is used only to build the dialog callback in getReplyList.
     */
    private Context mContext;
    /**
     * Counts the comment-list requests, so that only the answer to the latest one reaches the view.
     */
    private int listRequest;

    public CommentPresenter(CommentContract.IView view, Context mContext) {
        super(view);
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getCommentList(int current, int size, long postId, boolean flag) {
        // Each call takes the next number. For example, if calls 1 and 2 are made and the answer
        // to call 1 arrives after call 2 has started, 1 no longer equals listRequest (2), so that
        // answer is dropped.
        int request = ++listRequest;
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        OkGoUtils.get(view, GlobalConstants.GET_COMMENT + postId, params, new GsonCallback<Results<V2CommentInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CommentInfoBean>> response) {
                // Null data leaves the list untouched, and so does the answer to a request that a
                // later one replaced. Errors are ignored too, so the view gets no call in any case.
                if (request == listRequest && response.body().getData() != null)
                    view.setCommentList(response.body().getData(), flag);
            }

            @Override
            public void onError(Response<Results<V2CommentInfoBean>> response) {

            }
        });
    }

    @Override
    public void getReplyList(int current, int size, long commentId, int position) {
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        // Reply loads have no request counter, so every answer reaches the view, tagged with the
        // position it was requested for.
        OkGoUtils.get(view, GlobalConstants.GET_REPLY + commentId, params, new GsonDialogCallback<Results<V2ReplyInfoBean>>(mContext, false, "") {
            @Override
            public void onSuccess(Response<Results<V2ReplyInfoBean>> response) {
                // The data is passed on even if it is null.
                view.setReplyList(response.body().getData(), position);
            }

            @Override
            public void onError(Response<Results<V2ReplyInfoBean>> response) {

            }
        });
    }

    @Override
    public void deleteComment(long id, long postId, int replyCount) {
        // The comment id is appended to the endpoint, and the request sends no parameters.
        OkGoUtils.post(view, GlobalConstants.DELETE_COMMENT + id, null, new GsonCallback<Results<V2ReplyInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ReplyInfoBean>> response) {
                view.deleteComment(id);
                // The true flag marks a deletion, while additions post the event with false. The
                // deleted comment's reply count travels with the event.
                V2EventComment event = new V2EventComment(true, postId);
                event.setReplyCount(replyCount);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Response<Results<V2ReplyInfoBean>> response) {
                // -1 tells the view that the deletion failed.
                view.deleteComment(-1);
            }
        });
    }

    @Override
    public void addReply(long postId, String message, long replyCommentId, long replyUserId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("message", message);
        map.put("replyCommentId", replyCommentId);
        map.put("replyUserId", replyUserId);
        // post_3 sends the map serialized as a JSON string rather than as form parameters.
        OkGoUtils.post_3(view, GlobalConstants.ADD_REPLY, JSONObject.toJSONString(map), new GsonCallback<Results<V2ReplyInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2ReplyInfo>> response) {
                // The view receives the id of the comment that was replied to, together with the
                // reply the server returned.
                view.addReplySuccess(replyCommentId, response.body().getData());
                V2EventComment event = new V2EventComment(false, postId);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Response<Results<V2ReplyInfo>> response) {

            }
        });
    }

    @Override
    public void praiseComment(boolean isPraise, long commentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        // isPraise is the comment's current state: true sends an unlike and false sends a like.
        // For example, true calls CANCEL_PRAISE and then praiseResult(commentId, false). If either
        // request fails, the view is not called and keeps its old state.
        if (isPraise) {
            OkGoUtils.post_3(view, GlobalConstants.CANCEL_PRAISE, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.praiseResult(commentId, !isPraise);
                }

                @Override
                public void onError(Response<Results<Object>> response) {

                }
            });
        } else {
            OkGoUtils.post_3(view, GlobalConstants.PRAISE, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.praiseResult(commentId, !isPraise);
                }

                @Override
                public void onError(Response<Results<Object>> response) {

                }
            });
        }
    }

    @Override
    public void addComment(long postId, String message) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("message", message);
        // On success the view is told only that it worked; no comment data is passed back.
        OkGoUtils.post_3(view, GlobalConstants.ADD_COMMENT, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.addCommentSuccess();
                EventBus.getDefault().post(new V2EventComment(false, postId));
            }

            @Override
            public void onError(Response<Results<Object>> response) {

            }
        });
    }
}
