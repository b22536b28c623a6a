/*
 * Defines the view and presenter sides for course comments. The presenter loads pages of comments
 * and replies, adds comments and replies, praises comments and deletes them. Its results come back
 * through the matching IView callbacks. The list position passed to getReplyList and deleteComment
 * also appears in setReplyList, so a result can be tied to a list row.
 */
package com.org.weiyilewen.module.home.course;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;

/**
 * 课程评论
 */
public interface CourseCommentContract {

    interface IView extends BaseView {
        void setCommentList(V2CommentInfoBean commentList, boolean isRefresh);

        void setReplyList(V2ReplyInfoBean replyList, int position);

        void addReplySuccess(long commentId, V2ReplyInfo replyInfoBean);

        void addCommentSuccess();

        void praiseResult(long postId, boolean isPraise);

        void deleteComment(long commentId);
    }

    interface IPresenter extends BasePresenter {
        void getCommentList(int pageSize, int pageNum, long postId, boolean isRefresh);

        void getReplyList(int pageSize, int pageNum, long commentId, int position);

        void addReply(long commentId, String content, long replyUserId, long replyUserType);

        void addComment(long postId, String content);

        void praiseComment(boolean status, long commentId);

        void deleteComment(long commentId, long postId, int position);
    }
}
