/*
 * Each method sends one request through OkGoUtils with the view as its first argument, and the
 * success callback hands the parsed Results data, or a flag, to one IView method. Requests that
 * add data or give praise serialize a raw HashMap to a JSON string with fastjson, and its keys
 * become the body's field names. The list and delete requests put the id straight into the path
 * instead. Failures are silent except in deleteComment, which reports -1 to the view. The only
 * state shared between calls is listRequest.
 */
package com.org.weiyilewen.module.home.course;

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

/**
 * Presenter for a course's comment tab. Each result goes back to the view, a comment list only when
 * it answers the latest request. Deleting a comment, adding a comment and adding a reply also post
 * a V2EventComment for the postId on EventBus, so other screens can update.
 */
public class CourseCommentPresenter extends BasePresenterClass implements CourseCommentContract.IPresenter {

    /**
     * Kept alongside the copy handed to super, because every callback below calls IView methods on
     * it directly.
     */
    private CourseCommentContract.IView view;

    /**
     * Used only to build the GsonDialogCallback instances for the two list requests; the other
     * requests use a plain GsonCallback.
     */
    private Context mContext;
    /**
     * Counts the comment-list requests, so that only the answer to the latest one reaches the view.
     */
    private int listRequest;

    public CourseCommentPresenter(CourseCommentContract.IView view,Context context) {
        super(view);
        this.view=view;
        this.mContext=context;
    }



    @Override
    public void getCommentList(int current, int size, long postId, boolean isRefresh) {
        // Pre-increment gives each call its own number. If call A gets 1 and call B gets 2, A's
        // answer arriving later sees 1 != 2 and is dropped.
        int request = ++listRequest;
        HttpParams params = new HttpParams();
        params.put("current",current);
        params.put("size",size);

        // postId is appended straight onto the GET_COMMENT path, while paging goes in the params.
        OkGoUtils.get(view,GlobalConstants.GET_COMMENT+postId,params,new GsonDialogCallback<Results<V2CommentInfoBean>>(mContext,false,"") {
            @Override
            public void onSuccess(Response<Results<V2CommentInfoBean>> response) {
                // When data is null, or a later request replaced this one, the view is not called, so
                // the shown list stays as it was.
                if(request==listRequest && response.body().getData()!=null){
                    view.setCommentList(response.body().getData(),isRefresh);
                }
            }

            @Override
            public void onError(Response<Results<V2CommentInfoBean>> response) {

            }
        });

    }

    @Override
    public void getReplyList(int current, int size, long commentId, int pos) {
        HttpParams params = new HttpParams();
        params.put("current",current);
        params.put("size",size);

        OkGoUtils.get(view,GlobalConstants.GET_REPLY+commentId,params,new GsonDialogCallback<Results<V2ReplyInfoBean>>(mContext,false,"") {
            @Override
            public void onSuccess(Response<Results<V2ReplyInfoBean>> response) {
                // Unlike the comment list, this passes data on even when it is null, and it has no
                // latest-request check. pos travels with each answer, so replies for different
                // rows stay matched even if they return out of order.
                view.setReplyList(response.body().getData(),pos);
            }

            @Override
            public void onError(Response<Results<V2ReplyInfoBean>> response) {

            }
        });

    }

    @Override
    public void deleteComment(long commentId, long postId, int replyCount) {
        // No params are sent; the comment id is carried in the path alone.
        OkGoUtils.post(view,GlobalConstants.DELETE_COMMENT_COURSE+commentId,null,new GsonCallback<Results<V2ReplyInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ReplyInfoBean>> response) {
                view.deleteComment(commentId);
                // The true flag is used only here; addReply and addComment both post false.
                V2EventComment totalComment = new V2EventComment(true, postId);
                // replyCount is set only on deletions, so listeners receive it together with the
                // true flag.
                totalComment.setReplyCount(replyCount);
                EventBus.getDefault().post(totalComment);
            }

            @Override
            public void onError(Response<Results<V2ReplyInfoBean>> response) {
                // -1 stands in for a comment id to signal failure, so the view has to treat -1 as
                // "nothing deleted".
                view.deleteComment(-1);
            }
        });
    }

    @Override
    public void addReply(long postId, String content, long replyCommentId, long userId) {
        HashMap map = new HashMap();
        map.put("postId",postId);
        map.put("message",content);
        map.put("replyCommentId",replyCommentId);
        // The caller's userId is sent under the key replyUserId.
        map.put("replyUserId",userId);

        OkGoUtils.post_3(view, GlobalConstants.ADD_REPLY_COURSE, JSONObject.toJSONString(map),new GsonCallback<Results<V2ReplyInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2ReplyInfo>> response) {
                // The created reply from the response goes to the view with replyCommentId, so the
                // view knows which comment gets it.
                view.addReplySuccess(replyCommentId,response.body().getData());
                V2EventComment totalComment = new V2EventComment(false, postId);
                EventBus.getDefault().post(totalComment);
            }

            @Override
            public void onError(Response<Results<V2ReplyInfo>> response) {

            }
        });
    }

    @Override
    public void praiseComment(boolean isPraised, long commentId) {
        HashMap map = new HashMap();
        map.put("commentId",commentId);

        // isPraised picks the endpoint: true calls CANCEL_PRAISE and false calls PRAISE, and both
        // send the same commentId body.
        if(isPraised){
            OkGoUtils.post_3(view, GlobalConstants.CANCEL_PRAISE, JSONObject.toJSONString(map),new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    // The view receives the flipped state. For example, a successful cancel with
                    // isPraised true reports false; on failure nothing is reported and the old
                    // state stays.
                    view.praiseResult(commentId,!isPraised);
                }

                @Override
                public void onError(Response<Results<Object>> response) {

                }
            });
        }else{
            OkGoUtils.post_3(view, GlobalConstants.PRAISE, JSONObject.toJSONString(map),new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.praiseResult(commentId,!isPraised);
                }

                @Override
                public void onError(Response<Results<Object>> response) {

                }
            });
        }

    }

    @Override
    public void addComment(long id, String message) {
        HashMap map = new HashMap();
        map.put("postId",id);
        map.put("message",message);
        OkGoUtils.post_3(view, GlobalConstants.ADD_COMMENT_COURSE, JSONObject.toJSONString(map),new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // No data is handed over, so the view learns only that the add succeeded.
                view.addCommentSuccess();
                V2EventComment totalComment = new V2EventComment(false, id);
                EventBus.getDefault().post(totalComment);
            }

            @Override
            public void onError(Response<Results<Object>> response) {

            }
        });
    }


}
