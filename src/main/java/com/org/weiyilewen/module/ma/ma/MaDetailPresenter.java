/*
 * Fetches one MA's detail record and unbinds an MA through the app's HTTP helpers, reporting each
 * outcome back to the MaDetailContract view. getMaDetail sends the id as a query parameter, hands
 * the payload of a successful reply to setMaDetail and signals getError on failure. unBind puts
 * the id in the URL path and calls the view's unBind once the server accepts.
 */
package com.org.weiyilewen.module.ma.ma;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.ToastUtils;

public class MaDetailPresenter extends BasePresenterClass implements MaDetailContract.IPresenter {
    private MaDetailContract.IView view;
    /**
     * Kept only to build the dialog callback when getMaDetail is asked to show progress.
     */
    private Context context;

    protected MaDetailPresenter(MaDetailContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getMaDetail(long maId, boolean showDialog) {
        HttpParams params = new HttpParams();
        params.put("id", maId);
        // Both branches hit the same endpoint and route results the same way; the flag only picks
        // whether a GsonDialogCallback, built with this context, wraps the request.
        if (showDialog) {
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, params, new GsonDialogCallback<Results<V2DoctorInfo>>(context, false, "") {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setMaDetail(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.getError();
                }
            });
        } else {
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, params, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setMaDetail(response.body().getData());
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.getError();
                }
            });
        }
    }

    @Override
    public void unBind(long maId) {
        // The id is appended straight onto MA_UNBIND with no parameters, so maId 42 sends the
        // request to MA_UNBIND followed by "42".
        OkGoUtils.post(view, GlobalConstants.MA_UNBIND + maId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.unBind();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // A failure only shows the exception text; the view is not told.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
