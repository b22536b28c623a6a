/*
 * Turns the doctor-authentication screen's requests into HTTP calls through OkGoUtils and hands
 * each parsed result back to a DoctorAuthenticationContract.IView method. Loading the identity
 * data takes two steps: getUserInfoByUserType or a branch of getDoctorInfo fetches a V2DoctorInfo,
 * then passes it, or null on failure, to getUserBaseInfo. getUserBaseInfo fetches the base info
 * and calls view.setUserBaseInfo once with both. File uploads, region, hospital, title and
 * department lookups each feed one view method directly, and their failures show the exception
 * message as a toast. The view and context are kept from construction and used by every callback.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2HospitalDeptBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to one view; each request's outcome is reported back through that view, either
 * from the success path or, where the code does so, from the error path.
 */
public class DoctorAuthenticationPresenter extends BasePresenterClass implements DoctorAuthenticationContract.IPresenter {

    /**
     * Kept with the contract's own type, separate from what the base class receives, so the
     * callbacks can call the doctor-specific view methods.
     */
    private DoctorAuthenticationContract.IView view;
    /**
     * Passed to every GsonDialogCallback this class creates; the plain GsonCallback requests do
     * not use it.
     */
    private Context context;

    public DoctorAuthenticationPresenter(DoctorAuthenticationContract.IView iView, Context context) {
        super(iView);
        this.view = iView;
        this.context = context;
    }

    /**
     * 请求实名身份信息
     */
    @Override
    public void getUserInfoByUserType(int userType) {
        // The path is the base URL, a slash and the type, so userType 2 requests AUTH_INFO + "/2".
        OkGoUtils.get(view, GlobalConstants.AUTH_INFO + "/" + userType, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo v2DoctorInfo = response.body().getData();
                getUserBaseInfo(v2DoctorInfo);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                // Even after a failure it continues with null, so the view still gets its
                // setUserBaseInfo call and the page can finish loading.
                ToastUtils.show(response.getException().getMessage());
                getUserBaseInfo(null);
            }
        });
    }

    @Override
    public void getDoctorInfo() {
        // The stored user id is turned into text and appended with no separator to the URLs below
        // that take it, so the constants must already end where the id begins.
        String uid=String.valueOf(SPUtils.getInstance().getLong("user_id"));
        //判断是医生主动绑定还是被动拉群，被动拉群为-1

        if (SPUtils.getInstance().getInt("user_type")==6 && SPUtils.getInstance().getLong("last_bind_user_id",-1)==-1){
            // Type 6 with last_bind_user_id equal to -1, either stored or defaulted because the
            // key is absent, requests GET_MA_INFO, which takes no id.
            OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo v2DoctorInfo = response.body().getData();
                    getUserBaseInfo(v2DoctorInfo);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    getUserBaseInfo(null);
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("last_bind_user_id",-1)> 0){
            // Type 6 with a positive last_bind_user_id uses the same id-based doctor endpoint as
            // types 2 and 7. A stored value of 0 or below -1 matches neither type-6 branch, and
            // the later branches do not test 6, so no request is made.
            OkGoUtils.get(view,GlobalConstants.GET_DOCTOR_INFO+uid, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo v2DoctorInfo = response.body().getData();
                    getUserBaseInfo(v2DoctorInfo);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    getUserBaseInfo(null);
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type")==4||SPUtils.getInstance().getInt("user_type")==5){
            // Types 4 and 5 share GET_ORG_INFO, which takes no id. A user_type not listed in any
            // branch sends nothing, and the view never receives setUserBaseInfo.
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo v2DoctorInfo = response.body().getData();
                    getUserBaseInfo(v2DoctorInfo);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    getUserBaseInfo(null);
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type")==2||SPUtils.getInstance().getInt("user_type")==7) {
            // Types 2 and 7 read the same endpoint as the bound type-6 case, keyed by the stored
            // user id.
            OkGoUtils.get(view,GlobalConstants.GET_DOCTOR_INFO+uid, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo v2DoctorInfo = response.body().getData();
                    getUserBaseInfo(v2DoctorInfo);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    getUserBaseInfo(null);
                }
            });
        }else if (SPUtils.getInstance().getInt("user_type")==8){
            // Type 8 is the only branch that uses GET_CM_INFO. It also prints the returned data to
            // standard output before it continues.
            OkGoUtils.get(view, GlobalConstants.GET_CM_INFO+uid, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo v2DoctorInfo = response.body().getData();
                    System.out.println(GsonUtils.toJson(response.body().getData())+"湖区哦和嫁得好");
                    getUserBaseInfo(v2DoctorInfo);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    ToastUtils.show(response.getException().getMessage());
                    getUserBaseInfo(null);
                }
            });
        }
    }

    @Override
    public void submitDoctorSelfInfo(String realName, String identityId, String fileIdentityFront, String fileIdentityBack,
                                     long hospitalId, String customHospitalName, List<V2HospitalDataBean> sideHospitalBindEntityList,
                                     String departmentId, String titleId, String certificateId, String fileDocQuality) {
        // The body is a JSON object whose keys are the field names sent to the server. hospitalId
        // goes in as a number, and the side-hospital list is serialized as a nested array by
        // fastjson.
        Map<String,Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("identityId", identityId);
        map.put("fileIdentityFront", fileIdentityFront);
        map.put("fileIdentityBack", fileIdentityBack);
        map.put("hospitalId", hospitalId);
        map.put("customHospitalName", customHospitalName);
        map.put("sideHospitalBindEntityList", sideHospitalBindEntityList);
        map.put("departmentId", departmentId);
        map.put("titleId", titleId);
        map.put("certificateId", certificateId);
        map.put("fileDocQuality", fileDocQuality);

        // post_3 sends the serialized string as the request body. This differs from the multipart
        // HttpParams that post uses for the file uploads.
        OkGoUtils.post_3(view, GlobalConstants.SUBMIT_DOCTOR_SELF_INFO, JSONObject.toJSONString(map), new GsonDialogCallback<Results<V2DoctorSubmitBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2DoctorSubmitBean>> response) {
                V2DoctorSubmitBean submitBean = response.body().getData();
                view.submitDoctorSelfInfo(submitBean);
            }

            @Override
            public void onError(Response<Results<V2DoctorSubmitBean>> response) {
                // A failure only shows a toast, and the view gets no callback. Whatever state the
                // view set before submitting stays until the user acts again.
                ToastUtils.show(response.getException().getMessage());
            }
        });

    }

    @Override
    public void upIdentityFile(File file) {
        // The file and a true watermark flag are sent together as multipart parameters to the
        // shared upload endpoint.
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean v2FileUpBean = response.body().getData();
                // No slot marker is passed back, so the view must track itself which identity
                // image this upload was for.
                view.upIdentitySuccess(v2FileUpBean);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.uploadError();
            }
        });
    }

    @Override
    public void upWorkPhotoFile(File file, final int index) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean v2FileUpBean = response.body().getData();
                view.upWorkPhotoSuccess(v2FileUpBean, index);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                // Both upload methods report failure through the same uploadError, which carries
                // no index.
                view.uploadError();
            }
        });
    }

    @Override
    public void getSingleAllProvinceCity() {
        // The single and multi region loaders hit the same endpoint and differ only in which view
        // method receives the list.
        OkGoUtils.get(view, GlobalConstants.GET_PROVINCE_CITY, null, new GsonDialogCallback<Results<List<V2RegionBean>>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<List<V2RegionBean>>> response) {
                List<V2RegionBean> regionBeans = response.body().getData();
                view.getSingleAllProvinceCity(regionBeans);
            }

            @Override
            public void onError(Response<Results<List<V2RegionBean>>> response) {
                // These lookups call the parent's error handling before the toast, unlike the
                // identity-info callbacks above.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getMultiAllProvinceCity() {
        OkGoUtils.get(view, GlobalConstants.GET_PROVINCE_CITY, null, new GsonDialogCallback<Results<List<V2RegionBean>>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<List<V2RegionBean>>> response) {
                List<V2RegionBean> regionBeans = response.body().getData();
                view.getMultiAllProvinceCity(regionBeans);
            }

            @Override
            public void onError(Response<Results<List<V2RegionBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getCityHospital(long cityId, String hospitalName) {
        // Each filter is added only when it is set: cityId only if positive, and the name only if
        // non-empty. For example, cityId 0 with name "" sends a GET with no query parameters at
        // all.
        HttpParams params = new HttpParams();
        if (cityId > 0) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            params.put("hospitalName", hospitalName);
        }
        OkGoUtils.get(view, GlobalConstants.BY_CITY_GET_HOSPITAL, params, new GsonDialogCallback<Results<List<V2HospitalDataBean>>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<List<V2HospitalDataBean>>> response) {
                List<V2HospitalDataBean> data = response.body().getData();
                view.getCityHospital(data);
            }

            @Override
            public void onError(Response<Results<List<V2HospitalDataBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getMultiCityHospital(long cityId, String hospitalName) {
        HttpParams params = new HttpParams();
        if (cityId > 0) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            params.put("hospitalName", hospitalName);
        }
        // Builds the same query as getCityHospital but delivers the list to getMultiCityHospital,
        // so the two pickers can be filled independently.
        OkGoUtils.get(view, GlobalConstants.BY_CITY_GET_HOSPITAL, params, new GsonDialogCallback<Results<List<V2HospitalDataBean>>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<List<V2HospitalDataBean>>> response) {
                List<V2HospitalDataBean> data = response.body().getData();
                view.getMultiCityHospital(data);
            }

            @Override
            public void onError(Response<Results<List<V2HospitalDataBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 获取职称列表
     */
    @Override
    public void getHospitalRank() {
        HttpParams params = new HttpParams();
        // The fixed code "doctor_title" selects which dictionary the endpoint returns. This
        // request uses the plain callback rather than the dialog one.
        params.put("code", "doctor_title");
        OkGoUtils.get(view, GlobalConstants.GET_HOSPITAL_RANK, params, new GsonCallback<Results<List<V2HospitalRankBean>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2HospitalRankBean>>> response) {
                List<V2HospitalRankBean> beans = response.body().getData();
                view.getHospitalRank(beans);
            }

            @Override
            public void onError(Response<Results<List<V2HospitalRankBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 医院/诊所科室接口
     */
    @Override
    public void getHospitalDept(String departmentName) {
        HttpParams params = new HttpParams();
        // Unlike the hospital search, the department name is always put, even when it is null or
        // empty.
        params.put("departmentName", departmentName);
        OkGoUtils.get(view, GlobalConstants.GET_HOSPITAL_DEPT, params, new GsonCallback<Results<List<V2HospitalDeptBean>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2HospitalDeptBean>>> response) {
                List<V2HospitalDeptBean> beans = response.body().getData();
                view.getHospitalDept(beans);
            }

            @Override
            public void onError(Response<Results<List<V2HospitalDeptBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getUserBaseInfo(final V2DoctorInfo doctorSelfInfoBean) {
        // This is the second step for both identity loaders. The doctor info is final so the
        // callback can pass it through untouched, and it may be null when the first request
        // failed.
        OkGoUtils.get(view, GlobalConstants.USER_CERT_BASE_INFO, null, new GsonCallback<Results<UserBaseInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<UserBaseInfoBean>> response) {
                UserBaseInfoBean userBaseInfo = response.body().getData();
                view.setUserBaseInfo(doctorSelfInfoBean, userBaseInfo);
            }

            @Override
            public void onError(Response<Results<UserBaseInfoBean>> response) { // 获取信息失败 页面继续加载
                view.setUserBaseInfo(doctorSelfInfoBean, null);
            }
        });
    }

    @Override
    public void getSaveDocterUserInfo(String id, String fileQuality, String fileBank, String fileMedical) {
        // The body is serialized here with Gson, whereas submitDoctorSelfInfo uses fastjson.
        Gson gson=new Gson();
        Map<String,Object> map = new HashMap<>();
        // The argument names do not match the keys: fileBank is sent as fileIdentityBack, and
        // fileMedical is sent as fileIdentityFront.
        map.put("validationId", id);
        map.put("fileDocQuality", fileQuality);
        map.put("fileIdentityBack", fileBank);
        map.put("fileIdentityFront", fileMedical);
        // A raw string callback is used so the body can be parsed by hand and its code compared,
        // rather than being treated as success whenever the HTTP call succeeds.
        OkGoUtils.post_3(view, GlobalConstants.DocumentInfo,gson.toJson(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                Results result = GsonUtils.fromJson(response.body(),Results.class);
                // The view tells the outcomes apart by the argument: an empty string on success,
                // null on failure. A failure code shows the server's message.
                if (result.getCode() == GlobalConstants.SUCCESS_CODE) {
                    view.setStates("");
                } else {
                    ToastUtils.show(result.getMsg());
                    view.setStates(null);
                }
                System.out.println(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // The message is shown only when both the response and its message are non-null.
                // setStates(null) below runs on every error path either way.
                if(response!=null){
                    if (null != response.getException().getMessage())
                    ToastUtils.show(response.getException().getMessage());
                }
                view.setStates(null);
            }
        }));
    }
}
