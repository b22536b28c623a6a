/*
 * Turns the detail screen's requests into HTTP calls and feeds the results back to the view. Each
 * method builds its request and sends it through OkGoUtils with the view as the first argument. On
 * success the parsed data goes to the matching IView callback; on failure only a toast with the
 * exception message is shown, and the view is not called. Upload and OCR calls carry their int
 * type through to the callback so the view can route the result.
 */
package com.org.weiyilewen.module.caserecord;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.OcrBean;
import com.org.weiyilewen.model.V2CaseRecordInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class CaseDetailPresenter extends BasePresenterClass implements CaseDetailContract.IPresenter {
    /**
     * Held for the callbacks, which run after the request finishes and report to this view.
     */
    private CaseDetailContract.IView view;
    /**
     * Used only by the dialog callbacks for uploads and OCR.
     */
    private Context context;

    public CaseDetailPresenter( CaseDetailContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getDetail(long id) {
        // The record id is appended directly to the detail URL path, and the body's data is passed
        // to setDetail unchecked.
        OkGoUtils.get(view, GlobalConstants.GET_PATIENT_CASE_DETAIL + id, null, new GsonCallback<Results<V2CaseRecordInfo.BizContentDTO>>() {

            @Override
            public void onSuccess(Response<Results<V2CaseRecordInfo.BizContentDTO>> response) {
                V2CaseRecordInfo.BizContentDTO dto = response.body().getData();
                view.setDetail(dto);
            }

            @Override
            public void onError(Response<Results<V2CaseRecordInfo.BizContentDTO>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void upPhotoFile(File file, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", file);
        // Every upload sends the watermark flag as false.
        httpParams.put("ifAddWaterMark", false);

        OkGoUtils.post(view, GlobalConstants.POST_FILE, httpParams, new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {

            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean fileInfo = response.body().getData();
                // type is captured from the method argument, so the view can match the uploaded
                // file to the request that asked for it.
                view.upPhotoSuccess(fileInfo, type);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void submitCaseInfo(long id, String visitTime, String diagName, String chiefComplaint,
                               String presentIllness, String pastIllness, String files, String patientUserId,
                               String to, String visitorId, String medication, String height, String weight,
                               String remark) {
        // The keys from, doctorUserId, patientUserId, visitTime, diagName and medication are
        // always put, even when empty. Every other field is added only when it is non-empty, so a
        // blank optional input sends no key at all.
        HashMap<String, Object> params = new HashMap<>();

        System.out.println("数据"+SPUtils.getInstance().getLong("user_id")+"---"+patientUserId+"---"+to);
        // Both from and doctorUserId come from the user_id stored in SPUtils, not from the
        // arguments.
        params.put("from", SPUtils.getInstance().getLong("user_id"));
        if(!TextUtils.isEmpty(to)) {
            params.put("to", to);
        }
        params.put("doctorUserId", SPUtils.getInstance().getLong("user_id"));
        params.put("patientUserId", patientUserId);
        params.put("visitTime", visitTime);
        params.put("diagName", diagName);
        params.put("medication", medication);
        if(!TextUtils.isEmpty(chiefComplaint)) {
            params.put("chiefComplaint", chiefComplaint);
        }
        if(!TextUtils.isEmpty(height)) {
            params.put("height", height);
        }
        if(!TextUtils.isEmpty(weight)) {
            params.put("weight", weight);
        }
        if(!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if(!TextUtils.isEmpty(presentIllness)) {
            params.put("presentIllnessHistory", presentIllness);
        }
        if(!TextUtils.isEmpty(pastIllness)) {
            params.put("pastIllnessHistory", pastIllness);
        }
        if(!TextUtils.isEmpty(pastIllness)) {
            params.put("pastIllnessHistory", pastIllness);
        }
        if(!TextUtils.isEmpty(files)) {
            params.put("files", files);
        }
        // visitorId is also left out when it equals "-1", which is treated as no visitor.
        if(!TextUtils.isEmpty(visitorId) && !visitorId.equals("-1")) {
            params.put("visitorId", visitorId);
        }

        // An id above 0 selects an update: the id goes into the map and the UPDATE endpoint is
        // used. Zero or a negative id goes to the ADD endpoint with no id key. For example, id 42
        // sends "id":42 to UPDATE, and id -1 sends the map without an id to ADD.
        if(id>0) {
            params.put("id", id);
            // The map is serialised to a JSON string with fastjson and passed to post_3.
            OkGoUtils.post_3(view, GlobalConstants.UPDATE_PATIENT_CASE, JSONObject.toJSONString(params), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    // Success always reports true; on failure only a toast is shown, so the view
                    // gets no callback.
                    view.submitCaseInfo(true);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } else {
            OkGoUtils.post_3(view, GlobalConstants.ADD_PATIENT_CASE, JSONObject.toJSONString(params), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.submitCaseInfo(true);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }
    }

    @Override
    public void upPhotoOCR(File file, int type) {
        HttpParams httpParams = new HttpParams();
        // Only the file is sent here, with no watermark flag.
        httpParams.put("file", file);

        OkGoUtils.post(view, GlobalConstants.OCR, httpParams, new GsonDialogCallback<Results<OcrBean>>(context, false, "识别中") {

            @Override
            public void onSuccess(Response<Results<OcrBean>> response) {
                OcrBean ocr = response.body().getData();
                // When there is no data there is no callback: the view is not told and no toast is
                // shown.
                if (ocr == null) {
                    return;
                }
                view.getPhotoOCR(ocr.getContent(), type);
            }

            @Override
            public void onError(Response<Results<OcrBean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
