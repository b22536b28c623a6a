/*
 * Declares the calls between a comment screen and its presenter. The presenter loads paged
 * comments and replies, deletes comments, posts replies and comments, and likes or unlikes
 * comments. The view receives the result of each call through the matching method.
 */
package com.org.weiyilewen.module.comment;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;

public interface CommentContract {

    interface IView extends BaseView {

        /**
         * The flag is the one passed to getCommentList, handed back unchanged.
         */
        void setCommentList(V2CommentInfoBean list, boolean flag);

        /**
         * The position is the one passed to getReplyList, so the view knows which comment's
         * replies have arrived.
         */
        void setReplyList(V2ReplyInfoBean list, int position);

        /**
         * The presenter passes -1 when deletion fails. Otherwise it passes the deleted comment's
         * id.
         */
        void deleteComment(long id);

        void addReplySuccess(long commentId, V2ReplyInfo reply);

        /**
         * The state is the comment's new like state, the opposite of the isPraise value sent to
         * praiseComment.
         */
        void praiseResult(long commentId, boolean state);

        void addCommentSuccess();

    }

    interface IPresenter extends BasePresenter {

        void getCommentList(int current, int size, long postId, boolean flag);

        void getReplyList(int current, int size, long commentId, int position);

        void deleteComment(long id, long postId, int replyCount);

        void addReply(long postId, String message, long replyCommentId, long replyUserId);

        void praiseComment(boolean isPraise, long commentId);

        void addComment(long postId, String message);
    }
}
