/*
 * Declares the view-presenter pair for paged community lists: the presenter fetches pages and
 * joins or leaves a community, and reports back through the view's list, error and
 * membership-result callbacks.
 */
package com.org.weiyilewen.module.home.community;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2BBSInfoBean;

public interface CommunityContract {
    interface ICommunityView extends BaseView {
        void setError(String error);

        void setList(V2BBSInfoBean list);

        void setCommunityResult(boolean isJoin, int position);
    }

    interface ICommunityPresenter extends BasePresenter {
        void getList(int pageNum, int pageSize);
        void getJoinedList(int pageNum, int pageSize);
        void joinCommunity(long postId, int position);
        void exitCommunity(long postId, int position);
    }
}
