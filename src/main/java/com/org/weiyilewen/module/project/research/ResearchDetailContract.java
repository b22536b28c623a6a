/*
 * Declares what the research detail screen and its presenter promise each other: a detail fetch by
 * id and one callback with the result.
 */
package com.org.weiyilewen.module.project.research;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ProjectDetailBean;

public interface ResearchDetailContract {

    interface IProjectPresenter extends BasePresenter {
        void getProjectDetail(String id);
    }

    interface IResearchDetailView extends BaseView {

        void setData(V2ProjectDetailBean data);

    }

}
