package com.org.lewenhealthy.module.mine.adverse;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.ReportDetailBean;
import com.org.weiyilewen.module.mine.adverse.AdverseReactionsContract;

/**
 * Loads one patient report (adverse-reaction or uploaded report: remark and pictures) for the
 * screens that show it read-only. Kept under the package its importers name.
 */
public class AdverseReactionsPresenter extends BasePresenterClass implements AdverseReactionsContract.IPresenter {

    private AdverseReactionsContract.IView view;
    private Context context;

    public AdverseReactionsPresenter(AdverseReactionsContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getData(String id) {
        // The report id is appended to the path; a failure reaches the view as null.
        OkGoUtils.get(view, GlobalConstants.PATIENT_REPORT + id, null, new GsonCallback<Results<ReportDetailBean>>() {
            @Override
            public void onSuccess(Response<Results<ReportDetailBean>> response) {
                view.setData(response.body().getData());
            }

            @Override
            public void onError(Response<Results<ReportDetailBean>> response) {
                view.setData(null);
            }
        });
    }
}
