/*
 * Turns the mine screen's actions into HTTP calls through OkGoUtils and hands each parsed result
 * back to the MineContract.IView held here. Each public method builds the URL or parameters,
 * starts one request, and answers in an anonymous callback that forwards the response data, or a
 * fallback, to a view method. The five profile lookups share one pair of view methods,
 * setUsersInfo and getUserInfoError, so the view cannot tell from the callback which lookup
 * answered.
 */
package com.org.weiyilewen.module.mine;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.Version2Bean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenterClass implements MineContract.IPresenter {
    /**
     * Held here as well as passed to super, because every callback below reports back through this
     * interface.
     */
    private MineContract.IView view;
    /**
     * Needed only by the dialog callback in login_out, for both its constructor and the
     * loading_out string.
     */
    private Context context;

    public MinePresenter(MineContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void login_out(boolean ifloading) {
        // The flag picks the callback type. Only the non-dialog branch also tells the view about a
        // failure.
        if (ifloading) {
            OkGoUtils.get(view, GlobalConstants.LOGIN_REMOVE, null, new GsonDialogCallback<Results<V2LoginBean>>(context, false, context.getString(R.string.loading_out)) {
                @Override
                public void onSuccess(Response<Results<V2LoginBean>> response) {
                    view.loginOutCallBack(response.body().getMsg());
                }

                @Override
                public void onError(Response<Results<V2LoginBean>> response) {
                    // The super call runs before the toast, so the base dialog callback's own
                    // error handling happens first.
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } else {
            OkGoUtils.get(view, GlobalConstants.LOGIN_REMOVE, null, new GsonCallback<Results<V2LoginBean>>() {
                @Override
                public void onSuccess(Response<Results<V2LoginBean>> response) {
                    view.loginOutCallBack(response.body().getMsg());
                }

                @Override
                public void onError(Response<Results<V2LoginBean>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    // An empty message still calls loginOutCallBack, so a silent logout that fails
                    // still lets the view go on.
                    view.loginOutCallBack("");
                }
            });
        }

    }

    @Override
    public void getUserInfo(long user_id) {
        System.out.println(user_id + "获取数据ssss");

        // The id is appended to the path as it stands, so user_id 42 requests GET_DOCTOR_INFO
        // followed by "42".
        OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + user_id, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo response_ = response.body().getData();
                // The data can be null if the body carries none. The view receives it unchecked.
                view.setUsersInfo(response_);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.getUserInfoError();
            }
        });
    }

    @Override
    public void getMAInfo() {
        OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo response_ = response.body().getData();
                view.setUsersInfo(response_);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.getUserInfoError();
            }
        });
    }

    @Override
    public void getCMInfo(long user_id) {
        OkGoUtils.get(view, GlobalConstants.CHECK_MA_MANAGER + user_id, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo response_ = response.body().getData();
                view.setUsersInfo(response_);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.getUserInfoError();
            }
        });
    }

    @Override
    public void getOrgInfo() {

        OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo response_ = response.body().getData();
                view.setUsersInfo(response_);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.getUserInfoError();
            }
        });
    }

    @Override
    public void getStudentInfo() {
        // Unlike getUserInfo, the id here comes from the stored "user_id" preference rather than
        // from the caller.
        OkGoUtils.get(view, GlobalConstants.GET_STUDENT_INFO + SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo response_ = response.body().getData();
                view.setUsersInfo(response_);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.getUserInfoError();
            }
        });
    }

    @Override
    public void getCollect(int currPageIndex, int pageSize, int categoryId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("current", currPageIndex);
        httpParams.put("size", pageSize);
        // A categoryId of -1 means no category filter: the key is left out, and only current and
        // size are sent, for example current=1 and size=10.
        if (categoryId != -1) {
            httpParams.put("categoryId", categoryId);
        }
        OkGoUtils.get(view, GlobalConstants.COLLECT_INFO, httpParams, new GsonCallback<Results<V2CommonBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CommonBean>> response) {
                V2CommonBean data = response.body().getData();
                view.collectInfo(data);
            }

            @Override
            public void onError(Response<Results<V2CommonBean>> response) {
                // Failures are routed to loginOutCallBack with the exception message, not to a
                // dedicated collect-error method.
                view.loginOutCallBack(response.getException().getMessage());
            }
        });
    }

    @Override
    public void version_update(String version, boolean popup) {
        // The map is serialized by fastjson into a JSON string body, for example
        // {"appVersion":"1.0","client":"1","osType":"1"}. Because it is a HashMap, the key order
        // is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", version);
        params.put("client", "1");
        params.put("osType", "1");
        OkGoUtils.post_3(view, GlobalConstants.VERSION_UPDATE, JSONObject.toJSONString(params), new GsonCallback<Results<Version2Bean>>() {
            @Override
            public void onSuccess(Response<Results<Version2Bean>> response) {
                // Each level is checked, so a missing body or data means the view is never called
                // and no update is offered.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    // popup is passed through unchanged, and the upgrade flag is read from the
                    // returned data.
                    view.version_update(response.body().getData(), popup, response.body().getData().isIsUpgrade());
                }
            }

            // An empty error handler means a failed version check is dropped without notifying the
            // view.
            @Override
            public void onError(Response<Results<Version2Bean>> response) {

            }
        });
    }

    @Override
    public void download_apk(String url) {
        // The presenter itself, not the view, is passed as the first argument. The file is written
        // under FileConfig.APK_DOWNLOAD_URL with the fixed name kppt_doctor.apk.
        OkGoUtils.getFile(MinePresenter.this, url, null, null, FileConfig.APK_DOWNLOAD_URL, "kppt_doctor.apk", new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                view.downloadError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Nothing is done on success, so the view learns of completion only through the
            // progress updates.
            @Override
            public void onSuccess(Response<File> response) {
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Every progress tick from OkGo is forwarded, so the view receives the Progress
                // object as the download advances.
                view.downloadProgress(progress);
            }
        });
    }

    @Override
    public void getGuideId() {
        HttpParams params = new HttpParams();
        // The fixed code and dictKey pair selects which rule entry GET_RULE returns.
        params.put("code", "user_guide");
        params.put("dictKey", "postId");
        OkGoUtils.get(view, GlobalConstants.GET_RULE, params, new GsonCallback<Results<V2RuleInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2RuleInfo>> response) {
                view.setGuideId(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2RuleInfo>> response) {
                // A failure passes null to setGuideId, so the view must accept null as meaning no
                // guide id.
                view.setGuideId(null);
            }
        });
    }

    @Override
    public void hasWorkStationPermission(String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("key",key);
        OkGoUtils.get(view, GlobalConstants.HAS_WORKSTATION_PERMISSION,httpParams, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // Any success response counts as permission. The body is ignored and the requested
                // key is echoed back to the view.
                view.hasWorkStationPermission(key);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                // On failure only a toast is shown. The view is not called, so it gets no callback
                // for a denied or failed check.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
