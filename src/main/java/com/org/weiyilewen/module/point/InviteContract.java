/*
 * Pairs the invite screen view, which receives invite info or null on failure, with the presenter
 * that fetches it.
 */
package com.org.weiyilewen.module.point;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2InviteInfo;

public interface InviteContract {
    interface IView extends BaseView {

        void setInviteInfo(V2InviteInfo inviteInfo);
    }

    interface IPresenter extends BasePresenter {


        void getInviteInfo();
    }
}
