package com.org.weiyilewen.common;

import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CommonBean;

/**
 * "Not interested" on a feed row: the post is hidden for this user.
 */
public interface HideContract {

    interface IView extends BaseView {
        /**
         * Receives the row that was hidden, so the view can drop it.
         */
        void hideArticleSuccess(V2CommonBean.DataDTO dataDTO);
    }
}
