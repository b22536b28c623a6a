/*
 * Pairs the points screen's view with its presenter: each presenter method starts one request, and
 * its result comes back through the matching view method, with null or false standing for a failed
 * request.
 */
package com.org.weiyilewen.module.point;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PointInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;
import com.org.weiyilewen.model.V2TaskInfo;

import java.util.List;

public interface PointContract {

    interface IView extends BaseView {

        void setPointInfo(V2PointInfo pointInfo);

        void setSignList(List<V2SignInfo> signInfoList);

        void doSign(boolean ok);

        /**
         * titleType is passed back with the result so the view knows which of the two rule
         * requests answered.
         */
        void setRuleInfo(int titleType, V2RuleInfo ruleInfo);

        void setTaskList(List<V2TaskInfo> taskInfoList);
    }

    interface IPresenter extends BasePresenter {

        void getPointInfo();

        void getSignList();

        void doSign();

        void getRule(int titleType);

        void getTasks();
    }
}
