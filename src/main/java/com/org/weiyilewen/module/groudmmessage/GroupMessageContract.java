/*
 * Pairs the requests a group-message screen can make with the view callbacks that carry their
 * results: sending a group message, paging message history by search text, and loading one history
 * entry's details.
 */
package com.org.weiyilewen.module.groudmmessage;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.history.HistoryMessageBean;
import com.org.weiyilewen.module.history.HistoryMessageDetailsBean;

import java.util.List;

public interface GroupMessageContract {
    interface IView extends BaseView {
        /**
         * Receives an empty string after a successful send, or the error text otherwise.
         */
        void setPostSavaGroupManger(String msg);

        void setSelectHistoryMessage(HistoryMessageBean bean);

        void setSelectHistoryMessageDetails(HistoryMessageDetailsBean bean);
    }

    interface IPresenter extends BasePresenter {

        /**
         * 群发消息
         */
        void postSavaGroupManger(List<String> assessmentId, List<String> receiverId
                , String sendType, String content, String id, List<String> postId);

        /**
         * 历史记录
         */

        void selectHistoryMessage( int index, String content);


        void selectHistoryMessageDetails(String id);


    }
}
