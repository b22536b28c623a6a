/*
 * Pairs the permission-screen presenter, which loads an MA's permission tree for a doctor and
 * saves a JSON selection, with the view that receives the tree and the save outcome.
 */
package com.org.weiyilewen.module.ma.ma;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2AuthPermissionInfo;

import java.util.List;

public interface SetMaAuthContract {
    interface IPresenter extends BasePresenter {
        void getMaAuth(long maId,long docId);

        void setAuth(String json);
    }

    interface IView extends BaseView {
        void setMaAuth(List<V2AuthPermissionInfo> list);

        void setAuthResult(boolean isOk);
    }
}
