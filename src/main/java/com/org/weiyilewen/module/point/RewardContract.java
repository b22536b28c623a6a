package com.org.weiyilewen.module.point;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2RewardInfo;

import java.util.List;

/**
 * Pairs the reward screen with its presenter: getRewardList fetches the data and hands it back
 * through setRewardList.
 */
public interface RewardContract {

    interface IView extends BaseView {

        void setRewardList(List<V2RewardInfo> v2RewardInfos);
    }

    interface IPresenter extends BasePresenter{

        void getRewardList();
    }
}
