/*
 * Loads the invite reward list for a RewardContract view and delivers it back through
 * setRewardList. Each getRewardList call sends one GET request, and both its outcomes reach the
 * view.
 */
package com.org.weiyilewen.module.point;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2RewardInfo;

import java.util.List;

public class RewardPresenter extends BasePresenterClass implements RewardContract.IPresenter {

    private RewardContract.IView view;

    protected RewardPresenter(RewardContract.IView baseView) {
        super(baseView);
        view = baseView;
    }

    @Override
    public void getRewardList() {
        OkGoUtils.get(view, GlobalConstants.GET_INVITE_LIST, null, new GsonCallback<Results<List<V2RewardInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2RewardInfo>>> response) {
                // The data is passed on without checks; setRewardList itself handles null and
                // empty lists.
                view.setRewardList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<V2RewardInfo>>> response) {
                super.onError(response);
                // On failure the view receives null, so it shows the empty list and zero counts.
                view.setRewardList(null);
            }
        });
    }
}
