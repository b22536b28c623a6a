/*
 * Pairs the home recommend screen's presenter requests with IView callbacks. Each request has a
 * callback that receives the fetched data; BannerPresenter sends null, false or the echoed banner
 * types when a request fails.
 */
package com.org.weiyilewen.module.home.recommend;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;

import java.util.List;

public interface BannerContract {

    interface IView extends BaseView {

        /**
         * queryType and showType come back unchanged from the request, so the view can tell which
         * banner request a list answers.
         */
        void setBanner(List<V2BannerInfo> data, int queryType, int showType);

        void setBannerError(int queryType, int showType);

        void setSign(List<V2SignInfo> data);

        /**
         * The flag is true when the sign request succeeded and false on any error.
         */
        void doSign(boolean success);

        void setUsersInfo(V2DoctorInfo user);

        void setPopCount(V2RuleInfo rule);
    }

    interface IPresenter extends BasePresenter {

        /**
         * 获取banner，参数小于0时不传
         */
        void getBanner(int queryType, int showType);

        /**
         * 获取七日签到信息
         */
        void getSign();

        /**
         * 签到
         */
        void doSign();

        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 获取首页提示框次数
         */
        void getPopCount();
    }
}
