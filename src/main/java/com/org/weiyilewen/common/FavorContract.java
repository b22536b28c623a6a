package com.org.weiyilewen.common;

import com.org.weiyilewen.base.BaseView;

/**
 * Follow and praise actions shared by the feed, profile and detail screens.
 */
public interface FavorContract {

    interface IView extends BaseView {
        /**
         * The praise or its cancel went through.
         */
        void favor_success();

        /**
         * The follow or unfollow went through; the view flips its own state.
         */
        void follow_success();

        void isFollow(boolean isFollow);
    }
}
