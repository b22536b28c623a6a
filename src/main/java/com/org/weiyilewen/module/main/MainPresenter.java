/*
 * Drives the main screen: each method sends one HTTP request through OkGoUtils and reports the
 * outcome to the IMainView held in view. Several methods pick the endpoint or an id from values
 * stored in SPUtils, chiefly user_type, last_bind_user_id and user_id, so those must be written
 * before the calls are made. Request data goes out either as HttpParams or as a map serialized to
 * a JSON string with fastjson or Gson and sent through post_3. The two dictionary lookups at the
 * end pass null instead of the view and store their results in DictConfig rather than calling the
 * view.
 */
package com.org.weiyilewen.module.main;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.AppletShareBean;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.model.V2CaseRecordBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2UserSig;
import com.org.weiyilewen.model.Version2Bean;
import com.org.weiyilewen.module.main.bean.SurveyBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainPresenter extends BasePresenterClass implements MainContract.IMainPresenter {
    /**
     * Typed reference used by every callback to report results; also handed to the base class.
     */
    private MainContract.IMainView view;
    /**
     * Protected, so instances are created only from this package or from subclasses.
     */
    protected MainPresenter(MainContract.IMainView view) {
        super(view);
        this.view=view;
    }

    /**
     * Chooses one of five requests from the stored user_type; each calls setUsersInfo with the
     * parsed doctor info, or null on error, and echoes refresh and type. Example: user_type 6 with
     * last_bind_user_id unset reads the default -1 and fetches GET_MA_INFO, ignoring userId;
     * user_type 6 with last_bind_user_id 0 matches neither the -1 nor the greater-than-zero test,
     * falls past the later branches and sends nothing. Any user_type other than 2, 4, 5, 6, 7 or 8
     * also sends nothing, and the view then gets no call at all.
     */
    @Override
    public void getUserInfo(long userId,boolean refresh,int type) {
        // The info endpoint depends on the stored user type (and, for type 6, on whether a user is bound)
        if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("last_bind_user_id",-1)==-1){
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(),refresh,type);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    // Null means the lookup failed. refresh and type are still passed back so the
                    // view can match the reply to its request.
                    view.setUsersInfo(null,refresh,type);
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("last_bind_user_id",-1)>0){
            // A bound type-6 user is looked up through the doctor endpoint by the userId argument,
            // not by the stored bind id.
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO+userId, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(),refresh,type);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null,refresh,type);
                }
            });
        }else if(SPUtils.getInstance().getInt("user_type") == 4 ||SPUtils.getInstance().getInt("user_type") == 5){
            // Types 4 and 5 call GET_ORG_INFO, which takes no id, so userId is ignored on this
            // path.
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(),refresh,type);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null,refresh,type);
                }
            });
        }else if(SPUtils.getInstance().getInt("user_type") == 2 ||SPUtils.getInstance().getInt("user_type") == 7){
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO+userId, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(),refresh,type);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null,refresh,type);
                }
            });
        }else if(SPUtils.getInstance().getInt("user_type") == 8){
            // Type 8 reaches a separate endpoint, again with userId appended to the path.
            OkGoUtils.get(view, GlobalConstants.GET_CM_INFO+userId, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(response.body().getData(),refresh,type);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setUsersInfo(null,refresh,type);
                }
            });
        }
    }
    @Override
    public void version_update(String version) {
        // The body is a JSON object of appVersion, client and osType; client and osType always go
        // out as the string "1", not as numbers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appVersion", version);
        map.put("client", "1");
        map.put("osType", "1");
        OkGoUtils.post_3(view, GlobalConstants.VERSION_UPDATE, JSONObject.toJSONString(map), new GsonCallback<Results<Version2Bean>>() {
            @Override
            public void onSuccess(Response<Results<Version2Bean>> response) {
                // The view receives the bean only when data is present and flagged for upgrade;
                // null tells it no update is offered, which includes the case where data itself is
                // missing.
                if (response.body().getData()!=null&&response.body().getData().isIsUpgrade()){
                    view.version_update(response.body().getData());
                }else {
                    view.version_update(null);
                }
            }
            @Override
            public void onError(Response<Results<Version2Bean>> response) {
            }
        });
    }
    @Override
    public void download_apk(String url) {
        // Saves into FileConfig.APK_DOWNLOAD_URL under the fixed name kppt_doctor.apk, so every
        // download targets the same file name; the presenter itself, not the view, is passed as
        // the first argument.
        OkGoUtils.getFile(this, url, null, null, FileConfig.APK_DOWNLOAD_URL, "kppt_doctor.apk", new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
              view.downloadError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Each progress update is forwarded to the view after the base callback has
                // handled it; onSuccess and onFinish add nothing here, so these updates and
                // downloadError are the only calls the view gets from a download.
                view.downloadProgress(progress);

            }
        });
    }
    @Override
    public void login_out() {
        // The logout result is reduced to a boolean: true for any successful response, false on
        // error.
        OkGoUtils.get(view, GlobalConstants.LOGIN_REMOVE, null, new GsonCallback<Results<V2LoginBean>>() {

            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                view.login_out(true);
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                view.login_out(false);
            }
        });

    }

    @Override
    public void getData() {

    }

    @Override
    public void getTXUserSig() {
        HttpParams httpParams =new HttpParams();
        // The id comes from the stored user_id rather than from an argument, so it must be saved
        // before this runs.
        httpParams.put("userId",SPUtils.getInstance().getLong("user_id"));
        OkGoUtils.get(view, GlobalConstants.TXIM_USERSIG, httpParams, new GsonCallback<Results<V2UserSig>>() {
            @Override
            public void onSuccess(Response<Results<V2UserSig>> response) {
                view.setTxUserSig(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2UserSig>> response) {

            }
        });
    }

    @Override
    public void addQuickBean(String content) {
        Map<String, Object> requestObj = new HashMap<>();
        requestObj.put("content", content);
        OkGoUtils.post_3(view,GlobalConstants.GET_USER_FAST_REPLY_ADD,new Gson().toJson(requestObj),new GsonCallback<Results<Objects>>(){
            @Override
            public void onSuccess(Response<Results<Objects>> response) {
                // Success needs both a delivered response and a body code of 200; any other body
                // code is reported as false.
                view.setStatus(response.body().getCode()==200);
            }
            @Override
            public void onError(Response<Results<Objects>> response) {
                view.setStatus(false);
            }

        });
    }

    @Override
    public void updateQuickBean(String id, String content) {
        Map<String, Object> requestObj = new HashMap<>();
        requestObj.put("id", id);
        requestObj.put("content", content);
        OkGoUtils.post_3(view,GlobalConstants.GET_USER_FAST_REPLY_UPDATE,new Gson().toJson(requestObj),new GsonCallback<Results<Objects>>(){
            @Override
            public void onSuccess(Response<Results<Objects>> response) {
                view.setStatus(response.body().getCode()==200);
            }

            @Override
            public void onError(Response<Results<Objects>> response) {
                view.setStatus(false);
            }
        });
    }

    @Override
    public void delQuickBean(String id) {
        // The id is appended to the delete path and no parameters are sent.
        OkGoUtils.post(view,GlobalConstants.GET_USER_FAST_REPLY_DEL + id,null,new GsonCallback<Results<Objects>>(){
            @Override
            public void onSuccess(Response<Results<Objects>> response) {
                // The toast appears only when the body code is 200.
                if (response.body().getCode()==200){
                    ToastUtils.show("删除成功");
                }
                view.setStatus(response.body().getCode()==200);
            }
            @Override
            public void onError(Response<Results<Objects>> response) {
                view.setStatus(false);
            }
        });
    }

    @Override
    public void shareCDSS(String appId,String patientCaseId,String patientUserId) {
        HttpParams httpParams =new HttpParams();
        httpParams.put("patientUserId",patientUserId);
        // patientCaseId is sent under the name historyId; appId never reaches the server and only
        // identifies the share in addSuccess or addError.
        httpParams.put("historyId",patientCaseId);
        OkGoUtils.post(view, GlobalConstants.CDSS_SHARE, httpParams, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.addSuccess(appId);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // On failure the exception message is passed together with the same appId.
                view.addError(appId,response.getException().getMessage());
            }
        });
    }

    @Override
    public void shareHIM(String appId,String articleId,String patientUserId) {
        HttpParams httpParams =new HttpParams();
        // articleId goes out as contId and patientUserId as userId; appId is again only echoed
        // back.
        httpParams.put("contId",articleId);
        httpParams.put("userId",patientUserId);
        OkGoUtils.post(view, GlobalConstants.HIM_SHARE, httpParams, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.addSuccess(appId);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.addError(appId,response.getException().getMessage());
            }
        });
    }

    @Override
    public void shareOVERALL(String appId,String doctorUserId, String patientId, String surveyId, String answerId,String groupId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("doctorUserId", doctorUserId);
        map.put("patientId", patientId);
        map.put("surveyId", surveyId);
        map.put("answerId", answerId);
        // The share is always sent as a non-group share with an empty groupId.
        map.put("isGroup",false);
        map.put("groupId","");
        OkGoUtils.post_3(view, GlobalConstants.OVERALL_SHARE, new Gson().toJson(map), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.addSuccess(appId);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.addError(appId,response.getException().getMessage());
            }
        });
    }

    @Override
    public void shareAssessment(String id,AppletShareBean bean) {
        OkGoUtils.get(view,GlobalConstants.ASSESSMENT_SHARE+id, null,new GsonCallback<Results<AppletShareBean>>(){
            @Override
            public void onSuccess(Response<Results<AppletShareBean>> response) {
                // Only linkResult is copied from the response into the caller's bean, which is
                // then handed to the view, so the caller's object is changed in place.
                bean.setLinkResult(response.body().getData().getLinkResult());
               view.getShareUrl(bean);
            }
            @Override
            public void onError(Response<Results<AppletShareBean>> response) {

            }
        });
    }

    @Override
    public void getSurveyUrl(String id) {
        OkGoUtils.get(view, GlobalConstants.SURVEY_URL +id,null,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // The raw string body is parsed into SurveyBean before the status is checked.
                SurveyBean bean = GsonUtils.fromJson(response.body(),SurveyBean.class);
                // This tests the HTTP status code of the response, not a code inside the body; a
                // non-200 status yields an empty URL.
                if (response.code()==200){
                    System.out.println(bean.getData()+"和手段还是");
                    view.setSurveyUrl(bean.getData());
                }else {
                   view.setSurveyUrl("");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        }, new StringCallBackChild.OnCallBacks() {
            @Override
            public void onSuccessChildError(Response<String> response) {
                // The toast text is the msg field of the body parsed as a plain Results.
                ToastUtils.show(GsonUtils.fromJson(response.body(), Results.class).getMsg());
            }
        }));
    }

    @Override
    public void getShareBeforeHandle(AppletShareBean bean) {
        // Only user types 2 and 8 are handled; for any other type no request is sent and the view
        // gets no call.
        if(SPUtils.getInstance().getInt("user_type") == 2 ){
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO+SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setShareBeforeHandle(response.body().getData(),bean);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    // On error the caller's bean is dropped as well, so the view receives null for
                    // both arguments.
                    view.setShareBeforeHandle(null,null);
                }
            });
        }else if(SPUtils.getInstance().getInt("user_type") == 8){
            OkGoUtils.get(view, GlobalConstants.GET_CM_INFO+SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    view.setShareBeforeHandle(response.body().getData(),bean);
                }
                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.setShareBeforeHandle(null,null);
                }
            });
        }

    }

    @Override
    public void sendServicePackage(String id,int shareType, String from, String to ) {
        // shareType is put as an int, so fastjson writes it as a JSON number while id, from and to
        // are strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("shareType", shareType);
        map.put("to", to);
        map.put("from", from);
        OkGoUtils.post_3(view, GlobalConstants.SEND_SERVICE_PACKAGE,JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // sendSuccess takes no data; the response body is not read.
                view.sendSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.sendError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getRecords(String patientUserId) {
        HttpParams params = new HttpParams();
        params.put("patientUserId", patientUserId);
        OkGoUtils.get(view, GlobalConstants.GET_PATIENT_CASE_LIST,params,new GsonCallback<Results<V2CaseRecordBean>>(){
            @Override
            public void onSuccess(Response<Results<V2CaseRecordBean>> response) {
                view.setRecords(response.body().getData());
            }
            @Override
            public void onError(Response<Results<V2CaseRecordBean>> response) {
                // The view is called with null before the error toast is shown.
                view.setRecords(null);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void setCodeImage() {
        HttpParams params = new HttpParams();
        params.put("code", "lewen_medicine_code");
        // null replaces the view here; the result is stored in DictConfig instead of being
        // reported to a screen.
        OkGoUtils.get(null, GlobalConstants.GET_DICT, params, new GsonCallback<Results<List<DictBeans>>>() {
            @Override
            public void onSuccess(Response<Results<List<DictBeans>>> response) {
                // Each link of the response chain is null-checked and an empty list is skipped
                // too, so DictConfig is only updated when at least one entry arrives and otherwise
                // keeps what it held.
                if (response!=null&&response.body()!=null&&response.body().getData()!=null){
                    List<DictBeans> data = response.body().getData();
                    if (data.size()>0){
                        DictConfig.setCodeImage(data);
                    }
                }
            }
            @Override
            public void onError(Response<Results<List<DictBeans>>> response) {
            }
        });

    }

    @Override
    public void setPhone() {
            HttpParams params = new HttpParams();
            params.put("code", "lewen_medicine_phone");
            // Same pattern as setCodeImage with the phone dictionary code; a missing or empty list
            // leaves DictConfig's phone entries untouched.
            OkGoUtils.get(null, GlobalConstants.GET_DICT, params, new GsonCallback<Results<List<DictBeans>>>() {
                @Override
                public void onSuccess(Response<Results<List<DictBeans>>> response) {
                    if (response!=null&&response.body()!=null&&response.body().getData()!=null){
                        List<DictBeans> data = response.body().getData();
                        if (data.size()>0){
                            DictConfig.setPhone(data);
                        }
                    }
                }
                @Override
                public void onError(Response<Results<List<DictBeans>>> response) {
                }
            });
    }

}
