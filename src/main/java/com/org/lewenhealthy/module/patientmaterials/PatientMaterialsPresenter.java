/*
 * Each method puts its arguments into query parameters and makes one GET through OkGoUtils, with
 * the view as first argument. The result goes to the matching view setter, or null on error. The
 * two requests share no state except the view, and neither needs the other first.
 */
package com.org.lewenhealthy.module.patientmaterials;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.module.patientmaterials.MaterialBean;
import com.org.weiyilewen.module.patientmaterials.MaterialBeans;

/**
 * Loads the materials shown to a patient: the follow-up materials of a plan, or the posts sent to
 * the patient in a mass message. Kept under the package its importers name.
 */
public class PatientMaterialsPresenter extends BasePresenterClass implements PatientMaterialsContract.IPresenter {

    /**
     * The screen both requests report to. It is also handed to the base class and to every
     * OkGoUtils.get call.
     */
    private PatientMaterialsContract.IView view;

    public PatientMaterialsPresenter(PatientMaterialsContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getMaterialsList(String userId, boolean isRead, String planId) {
        // All three arguments go into the query as given. The reply is read as a Results envelope,
        // so the view receives only its data.
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("isRead", isRead);
        params.put("planId", planId);
        OkGoUtils.get(view, GlobalConstants.FOLLOW_UP_MATERIAL_CONTENT_LIST, params, new GsonCallback<Results<MaterialBean>>() {
            @Override
            public void onSuccess(Response<Results<MaterialBean>> response) {
                view.setMaterialsList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<MaterialBean>> response) {
                // An error response still reaches the view, as null, so the screen is not left
                // waiting for data.
                view.setMaterialsList(null);
            }
        });
    }

    @Override
    public void getPaintList(String postId) {
        HttpParams params = new HttpParams();
        params.put("postId", postId);
        // The reply is {"code","msg","data":[post...]}, which MaterialBeans holds as a whole.
        OkGoUtils.get(view, GlobalConstants.getPostList, params, new GsonCallback<MaterialBeans>() {
            @Override
            public void onSuccess(Response<MaterialBeans> response) {
                // Unlike getMaterialsList, this checks the body: a null body also gives null, the
                // same as onError.
                view.setPaintListList(response.body() == null ? null : response.body().getData());
            }

            @Override
            public void onError(Response<MaterialBeans> response) {
                view.setPaintListList(null);
            }
        });
    }
}
