/*
 * Sends one picture upload and two kinds of report request through OkGoUtils, and passes each
 * outcome back to the view's callbacks. upFile reports success with the response's data bean and
 * failure with the picture's position; together these drive the activity's upload chain.
 * submitReport sends its fields as a JSON body, while submitReportUser sends them as form
 * parameters. Both map success to submitSuccess and failure to submitError.
 */
package com.org.weiyilewen.module.report;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ReportPresenter extends BasePresenterClass implements ReportContract.IPresenter {

    private ReportContract.IView view;
    private Context context;

    /**
     * The constructor is protected, so callers in this package, such as ReportFack2Activity, or
     * subclasses create the presenter.
     */
    protected ReportPresenter(ReportContract.IView view,Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void upFile(File file,int position) {
        HttpParams params = new HttpParams();
        // The file is sent as a part named "file".
        params.put("file", file);

        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                // Only the data field inside the Results wrapper is passed to the view.
                V2FileUpBean bean = response.body().getData();
                view.upSuccess(bean);

            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                // The position is handed back so that the caller can record which picture failed.
                view.uploadError(position);
            }
        });
    }

    @Override
    public void submitReport(long postId, long reportedUserId, String description, String reason, String supportPic) {
        // fastjson writes postId and reportedUserId as JSON numbers in the request body.
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("reportedUserId", reportedUserId);
        params.put("description", description);
        params.put("reason", reason);
        params.put("supportPic", supportPic);

        OkGoUtils.post_3(view, GlobalConstants.REPORT, JSONObject.toJSONString(params), new GsonDialogCallback<Results<Object>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.submitSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.submitError();
            }
        });
    }

    @Override
    public void submitReportUser(long reportedUserId, String description, String reason, String supportPic) {
        // The same fields as submitReport without postId, sent as form parameters instead of JSON.
        HttpParams params = new HttpParams();
        params.put("reportedUserId", reportedUserId);
        params.put("description", description);
        params.put("reason", reason);
        params.put("supportPic", supportPic);

        OkGoUtils.post(view, GlobalConstants.REPORT_USER, params, new GsonDialogCallback<Results<Object>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.submitSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.submitError();
            }
        });
    }
}
