/*
 * Fetches workstation data over HTTP through OkGoUtils and passes each decoded result to the
 * WorkstationContract view. Each public method starts one request, and its callback calls a
 * matching view method. On failure most callbacks call that same view method with null, so the
 * view must treat null as the error case. Several requests build their URL from the "user_id"
 * value stored in SPUtils. backDoctor rewrites that value, together with the token and the other
 * session values, when the request succeeds.
 */
package com.org.weiyilewen.module.workstation;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.DotListBean;
import com.org.weiyilewen.model.V2AppletBean;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2VerifiedAuthInfo;
import com.org.weiyilewen.model.WorkExprired;
import com.org.weiyilewen.model.WorkStationBean;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the workstation screen. Its callbacks run after their requests finish and report
 * only through the view interface, so callers get no return values.
 */
public class WorkstationPresenter extends BasePresenterClass implements WorkstationContract.IPresenter {
    /**
     * Kept here as well as in the base class because every anonymous callback below reports
     * through this reference.
     */
    private WorkstationContract.IView view;
    private Context mContext;


    /**
     * The view goes to BasePresenterClass and is also stored locally, so the callbacks can reach
     * its contract methods.
     */
    public WorkstationPresenter( WorkstationContract.IView view,   Context mContext) {
        super(view);
        this.view = view;
        this.mContext=mContext;
    }

    @Override
    public void getUserInfo(long id,boolean isToDot) {
    // The doctor id is appended straight to the path, so id 42 requests GET_DOCTOR_INFO followed
    // by "42". isToDot is not used here and is handed back to the view unchanged.
    OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO +id, null, new GsonCallback<Results< V2DoctorInfo>>() {
        @Override
        public void onSuccess(Response<Results<V2DoctorInfo>> response) {
            V2DoctorInfo data = response.body().getData();
            view.setUsersInfo(data,isToDot);
        }
        @Override
        public void onError(Response<Results<  V2DoctorInfo>> response) {
            view.getUserInfoError();
        }
    });
    }

    @Override
    public void getMAInfo(int info,boolean isToDot) {
        // info picks the receiver of the result. When info == 1, it behaves like getUserInfo,
        // using setUsersInfo on success and getUserInfoError on failure. With any other value, say
        // 2, success gives setMaInfo(data, isToDot) and failure gives setMaInfo(null, isToDot).
        OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results< V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();
                if (info==1){
                    view.setUsersInfo(data,isToDot);
                }else {
                    view.setMaInfo(data,isToDot);
                }

            }
            @Override
            public void onError(Response<Results<  V2DoctorInfo>> response) {
                if (info==1){
                    view.getUserInfoError();
                }else {
                    view.setMaInfo(null,isToDot);
                }

            }
        });

    }

    @Override
    public void getCMInfo(boolean isToDot) {
        // The id comes from SPUtils under "user_id". If none was stored, the SPUtils default for
        // getLong is appended instead.
        OkGoUtils.get(view, GlobalConstants.GET_CM_INFO +SPUtils.getInstance().getLong("user_id"), null, new GsonCallback<Results< V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();

                view.setCMInfo(data,isToDot);
            }
            @Override
            public void onError(Response<Results<  V2DoctorInfo>> response) {
                // The exception is only printed to standard output; the view sees just the null
                // result.
                System.out.println(response.getException());
                view.setCMInfo(null,isToDot);
            }
        });

    }

    @Override
    public void getOrgInfo(boolean isToDot) {
        // Reports through the same setUsersInfo and getUserInfoError pair as getUserInfo, so the
        // view cannot tell which endpoint supplied the data.
        OkGoUtils.get(view,  GlobalConstants.GET_ORG_INFO , null, new GsonCallback<Results<V2DoctorInfo>>() {
    @Override
    public void onSuccess(Response<Results<V2DoctorInfo>> response) {
        V2DoctorInfo data = response.body().getData();
        view.setUsersInfo(data,isToDot);
    }
    @Override
    public void onError(Response<Results<  V2DoctorInfo>> response) {
        view.getUserInfoError();
    }
});
    }

    @Override
    public void isShowMDT() {
        // On success the view gets the applet data; on failure it gets null.
        OkGoUtils.get(view, GlobalConstants.GET_APPLET_INFO, null, new GsonCallback<Results< V2AppletBean>>() {
            @Override
            public void onSuccess(Response<Results<V2AppletBean>> response) {
                V2AppletBean data = response.body().getData();
                view.showApplet(data);
            }
            @Override
            public void onError(Response<Results<  V2AppletBean>> response) {
                view.showApplet(null);
            }
        });
    }

    /**
     * Posts to DOCTOR_BACK. On success it replaces the stored session with the returned login
     * data, then notifies the view.
     */
    public void backDoctor() {

        OkGoUtils.post(view, GlobalConstants.DOCTOR_BACK, null, new GsonCallback<Results<V2LoginBean>>() {

            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                // The applet client's cached applets are cleared before any new session value is
                // written.
                FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
                V2LoginBean data = response.body().getData();
                SPUtils.getInstance().put("last_bind_user_id", data.getLast_bind_user_id());
                SPUtils.getInstance().put("user_type", data.getUser_type());
                SPUtils.getInstance().put("token", data.getAccess_token());
                SPUtils.getInstance().put("isLogin", true);
                // The server sends the ids as strings. An empty string is stored as 0, and other
                // strings are parsed, so "1024" becomes 1024L. A non-numeric string makes
                // Long.valueOf throw inside the callback, and then nothing after this line runs.
                SPUtils.getInstance().put("user_id", TextUtils.isEmpty(data.getUser_id())?0:Long.valueOf(data.getUser_id()));
                SPUtils.getInstance().put("ma_id", TextUtils.isEmpty(data.getMa_id())?0:Long.valueOf(data.getMa_id()));
                SPUtils.getInstance().put("org_id", TextUtils.isEmpty(data.getOrg_id())?0:Long.valueOf(data.getOrg_id()));
                SPUtils.getInstance().put("user_icon", data.getAvatar());
                SPUtils.getInstance().put("user_desc", data.getInstruction());
                SPUtils.getInstance().put("cm_open", data.getMaManagerAuditStatus());
                // Uses the same empty-to-0 rule but stores the id as a string, so an empty id
                // becomes "0".
                UserInfo.getInstance().setUserId(String.valueOf(!TextUtils.isEmpty(data.getUser_id()) ? Long.valueOf(data.getUser_id()) : 0));
                UserInfo.getInstance().setUserSig(data.getUserSig());


                view.setBack(data);

            }
            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                // The base error handling runs first. The view then gets null, and a toast shows
                // the exception message.
                super.onError(response);
                view.setBack(null);
                ToastUtils.show(response.getException().getMessage());
            }
        });

    }

    @Override
    public void getMaAuthForLock(long maId,long userId) {
        // Both ids are sent as query parameters instead of being appended to the path.
        HttpParams params =new HttpParams();
        params.put("maId",maId);
        params.put("userId",userId);
        OkGoUtils.get(view, GlobalConstants.AUTH_LIST_LOCK, params, new GsonCallback<Results<List<V2AuthPermissionInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2AuthPermissionInfo>>> response) {
                view.setMaAuthForLock(response.body().getData());
            }

            @Override
            public void onError(Response<Results<List<V2AuthPermissionInfo>>> response) {

                ToastUtils.show(response.getException().getMessage());
                view.setMaAuthForLock(null);
            }
        });
    }

    @Override
    public void getMeetingDetail(Long meetingId,String url) {

        // The id is concatenated into the path, so a null meetingId produces the text "null"
        // there. On success the caller's url goes back to the view with the data; on failure it is
        // replaced by an empty string.
        OkGoUtils.get(view, GlobalConstants.MEETING_DETAIL+meetingId, null,
                new GsonCallback<Results<V2MeetingInfo>>() {
                    @Override
                    public void onSuccess(Response<Results<V2MeetingInfo>> response) {
                        V2MeetingInfo data = response.body().getData();
                        view.setMeetingDetail(data,url);
                    }

                    @Override
                    public void onError(Response<Results<V2MeetingInfo>> response) {
                        ToastUtils.show(response.getException().getMessage());
                        view.setMeetingDetail(null,"");
                    }
                });
    }

    @Override
    public void getGuideId() {
        // The rule lookup uses fixed keys, so every call asks for the same dictionary entry.
        HttpParams params =new HttpParams();
        params.put("code","user_guide");
        params.put("dictKey","postId");
        OkGoUtils.get(view, GlobalConstants.GET_RULE, params, new GsonCallback<Results<V2RuleInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2RuleInfo>> response) {
                view.setGuideId(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2RuleInfo>> response) {

                view.setGuideId(null);
            }
        });
    }

    @Override
    public void getVerifiedAuth() {

        OkGoUtils.get(view, GlobalConstants.AUTH_INFO_VERIFIED, null, new GsonCallback<Results<  V2VerifiedAuthInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2VerifiedAuthInfo>> response) {
                V2VerifiedAuthInfo data = response.body().getData();
                // Both paths pass false as the second argument, so this method never sets that
                // flag.
                view.setVerifiedAuth(data,false);
            }
            @Override
            public void onError(Response<Results<  V2VerifiedAuthInfo>> response) {
                super.onError(response);
                view.setVerifiedAuth(null,false);
            }
        });
    }

    @Override
    public void getDoctorList(int position) {
        HttpParams params =new HttpParams();
        // The request always asks for page 1 with 5 items. position is echoed back on success. On
        // failure it is replaced by -1, which the view can use to recognise the error.
        params.put("current",1);
        params.put("size",5);

        OkGoUtils.get(view, GlobalConstants.DOCTOR_LIST,params, new GsonCallback<Results<List<V2DoctorInfo>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2DoctorInfo>>> response) {
                    view.setDoctorList(response.body().getData(),position);
            }
            @Override
            public void onError(Response<Results<List< V2DoctorInfo>>> response) {
                super.onError(response);
                view.setDoctorList(null,-1);
            }
        });
    }

    @Override
    public void hasWorkStationPermission(String key) {
        // The response body is ignored: any successful response counts as permission, and the key
        // is echoed back. On failure only a toast appears and the view is not called.
        HttpParams params =new HttpParams();
        params.put("key",key);
        OkGoUtils.get(view, GlobalConstants.HAS_WORKSTATION_PERMISSION,params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {

                view.hasWorkStationPermission(key);
            }
            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void hasWorkStationPermissionNew(WorkStationBean.typeData data) {
        // Sends the item's fun key to the same permission endpoint as hasWorkStationPermission. On
        // success the whole item object goes back to the view.
        HttpParams params =new HttpParams();
        params.put("key",data.getFunKey());
        OkGoUtils.get(view, GlobalConstants.HAS_WORKSTATION_PERMISSION,params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {

                view.hasWorkStationPermissionNew(data);
            }
            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });

    }

    @Override
    public void updateRead() {
        // Posts the stored user id in the path. The success callback does nothing and no error
        // handler is overridden, so the outcome never reaches the view.
        OkGoUtils.post(view, GlobalConstants.CHECK_MA_READ_STATUS +SPUtils.getInstance().getLong("user_id"),  null, new GsonCallback<Results< Object>>() {
            @Override
            public void onSuccess(Response<Results< Object>> response) {


            }

        });
    }

    @Override
    public void getWorkList() {

        // No onError override is present, so a failure gets only GsonCallback's default handling
        // and the view is not told.
        OkGoUtils.get(view, GlobalConstants.WORKSTATION_LIST, null, new GsonCallback<Results<ArrayList<WorkStationBean>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<WorkStationBean>>> response) {
                view.getWorkList(response.body().getData());
            }
        });
    }

    @Override
    public void getAuthentication(String type) {
        // Uses a raw string callback instead of GsonCallback. The body is printed and parsed into
        // Results. setAuthentication receives no data, so the view only learns that a success
        // response arrived.
        HttpParams params = new HttpParams();
        params.put("type",type);
        OkGoUtils.post(view, GlobalConstants.AUTHENTICATION, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                Results results = GsonUtils.fromJson(response.body(), Results.class);
               view.setAuthentication();
            }
            @Override
            public void onError(Response<String> data) {
                ToastUtils.show(data.getException().getMessage());
            }
        }));
    }

    @Override
    public void modifyAuthentication() {
        // Same pattern as getAuthentication, with no parameters. On failure there is only a toast.
        OkGoUtils.post(view, GlobalConstants.UPDATA_AUTHENTICATION, null,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                Results results = GsonUtils.fromJson(response.body(), Results.class);
               view.setModifyAuthentication();
            }

            @Override
            public void onError(Response<String> data) {
                ToastUtils.show(data.getException().getMessage());
            }
        }) );
    }

    @Override
    public void getDotList() {
        // The whole body is parsed as a DotListBean instead of being unwrapped from Results. The
        // bean is passed on unchanged.
        OkGoUtils.get(view, GlobalConstants.DOTLIST, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                DotListBean bean = GsonUtils.fromJson(response.body(), DotListBean.class);
               view.setDotList(bean);
            }

            @Override
            public void onError(Response<String> data) {
               ToastUtils.show(data.getException().getMessage());
            }
        }));
    }

    @Override
    public void getIsState() {
        // The request is sent with null in place of the view, and both callbacks are empty.
        OkGoUtils.get(null, GlobalConstants.GET_DICT, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
            }
            @Override
            public void onError(Response<String> data) {

            }
        }));
    }

    @Override
    public void getUpdateNeeded() {
        // data is parsed as an untyped Object. Under Gson's default mapping a JSON true or false
        // becomes a Boolean, which the cast relies on; any other JSON type makes the cast throw.
        // Failure passes null, so the view receives true, false or null.
        OkGoUtils.get(null, GlobalConstants.UpdateNeeded, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {

                Results results = GsonUtils.fromJson(response.body(), Results.class);
                view.setUpdateNeeded((Boolean)results.getData());
                System.out.println("需要弹窗"+results);

            }

            @Override
            public void onError(Response<String> response) {
               view.setUpdateNeeded(null);
            }
        }));

    }

    @Override
    public void getExpired() {
        // The body is printed, then parsed whole into WorkExprired, with no Results wrapper. On
        // failure the view gets null.
        OkGoUtils.get(null, GlobalConstants.Expired, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {

                System.out.println("认真了这个"+response.body());

                WorkExprired exprired = GsonUtils.fromJson(response.body(), WorkExprired.class);
                view.setExpired(exprired);

            }

            @Override
            public void onError(Response<String> response) {
               view.setExpired(null);
            }
        }));

    }
}
