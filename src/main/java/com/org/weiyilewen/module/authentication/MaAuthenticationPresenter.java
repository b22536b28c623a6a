/*
 * Presenter for the authentication screen. It turns view requests into HTTP calls through
 * OkGoUtils and hands each parsed Results payload back to the contract's IView. Both profile
 * loaders, by user type or from the fixed GET_MA_INFO endpoint, call getUserBaseInfo on success
 * and on error. The view therefore receives the profile and the base-info bean together in one
 * setUserBaseInfo call, with null passed for whichever request failed. Uploads post a file to
 * POST_FILE and report the returned V2FileUpBean, submission posts a JSON body built from a map,
 * and the region request reshapes a three-level province/city/area tree into the CityBeanNew JSON
 * string the view consumes.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.CityBeanNew;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaAuthenticationPresenter extends BasePresenterClass implements MaAuthenticationContract.IPresenter {
    /**
     * Typed as the contract's IView so callbacks can call its screen-specific methods; context is
     * needed to construct the GsonDialogCallback instances used by uploads, submission and
     * lookups.
     */
    private MaAuthenticationContract.IView view;
    private Context context;

    public MaAuthenticationPresenter(MaAuthenticationContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void getUserInfoByUserType(int userType) {
        System.out.println(userType+"的撒旦和");
        // The endpoint is chosen by appending the user type as a path segment, e.g. userType 6
        // requests AUTH_INFO + "/6". It uses the plain GsonCallback, unlike the upload and submit
        // calls, which use GsonDialogCallback with the context.
        OkGoUtils.get(view, GlobalConstants.AUTH_INFO + "/"+userType, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();
                getUserBaseInfo(data);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                // On failure the base info is still fetched, with a null profile, so the view is
                // updated either way.
                getUserBaseInfo(null);
            }
        });
    }

    @Override
    public void getMaInfo() {
        // Same flow as getUserInfoByUserType, but against the fixed GET_MA_INFO endpoint with no
        // user type in the path.
        OkGoUtils.get(view, GlobalConstants.GET_MA_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo data = response.body().getData();
                getUserBaseInfo(data);
            }
            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                getUserBaseInfo(null);
            }
        });
    }

    /**
     * level 等级
     * @param type 6 MA  8 CMA
     * @param id
     * @param realName
     * @param identityId
     * @param fileIdentityFront
     * @param fileIdentityBack
     */
    @Override
    public void submitMaInfo(String id,int type, String realName, String identityId, String fileIdentityFront, String fileIdentityBack, String fileCertificate, String applyReason, long hospitalId, String customHospitalName, String level, String expiredDate) {
        // Keys become the JSON field names of the request body; the map is serialised with
        // fastjson when the request is posted below.
        HashMap<Object, Object> map = new HashMap<>();
        // The id key is sent only when the id is non-empty; an empty string leaves it out of the
        // body entirely.
        if (!id.isEmpty()){
            map.put("id",id);
        }
        // level and expiredDate are included only for type 8; for any other type they are dropped
        // even if passed.
        if (type == 8){
            map.put("level",level);
            map.put("expiredDate",expiredDate);
        }

        map.put("realName",realName);
        map.put("identityId", identityId);
        map.put("fileIdentityFront", fileIdentityFront);
        map.put("fileIdentityBack", fileIdentityBack);
        map.put("fileCertificate", fileCertificate);
        map.put("hospitalId", hospitalId);
        map.put("customHospitalName", customHospitalName);
        // applyReason is left out of the body when it is null or empty.
        if(!TextUtils.isEmpty(applyReason)){
            map.put("applyReason",applyReason);
        }

        // The endpoint is chosen by type: 6 posts to SUBMIT_MA_INFO, and every other value, 8
        // included, posts to SUBMIT_CM_INFO. The map goes to post_3 as a single JSON string.
        OkGoUtils.post_3(view,type==6?GlobalConstants.SUBMIT_MA_INFO:GlobalConstants.SUBMIT_CM_INFO, JSONObject.toJSONString(map), new GsonDialogCallback<Results<V2DoctorSubmitBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2DoctorSubmitBean>> response) {
                V2DoctorSubmitBean data = response.body().getData();
                view.submitMaInfo(data);
            }

            @Override
            public void onError(Response<Results<V2DoctorSubmitBean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 上传身份证照片
     *
     * @param file
     */
    @Override
    public void upIdentityFile(File file) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // Identity photos are uploaded with ifAddWaterMark set to true.
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                view.upIdentitySuccess(data);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.uploadError();
            }
        });
    }

    /**
     * 上传工作证明照片
     *
     * @param file
     * @param index
     */
    @Override
    public void upWorkPhotoFile(File file, final int index) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                // index is not sent to the server; it is returned to the view with the result so
                // each response can be matched to the call that started it.
                view.upWorkPhotoSuccess(data, index);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.uploadError();
            }
        });
    }
    /**
     * Identical to upWorkPhotoFile except that ifAddWaterMark is false; it reports through the
     * same upWorkPhotoSuccess and uploadError view methods.
     */
    @Override
    public void upWorkPhotoFiles(File file, final int index) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("ifAddWaterMark", false);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                view.upWorkPhotoSuccess(data, index);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.uploadError();
            }
        });
    }

    @Override
    public void getAllProvinceCity() {
        OkGoUtils.get(view, GlobalConstants.GET_PROVINCE_CITY, null, new GsonDialogCallback<Results<List<V2RegionBean>>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<List<V2RegionBean>>> response) {
                List<V2RegionBean> data = response.body().getData();

                // Null or empty data sends an empty string to the view, not a serialised empty
                // list.
                if (data != null && data.size() > 0) {
                    List<CityBeanNew> cityBeanNews = new ArrayList<>();
                    // Each V2RegionBean level maps to its CityBeanNew counterpart, with id
                    // converted to a string code and title copied to name. For example, a region
                    // with id 110000 yields code "110000".
                    for (int i = 0; i < data.size(); i++) {
                        V2RegionBean regionBean = data.get(i);
                        CityBeanNew cityBeanNew = new CityBeanNew();
                        cityBeanNew.setCode(String.valueOf(regionBean.getId()));
                        cityBeanNew.setName(regionBean.getTitle());


                        List<CityBeanNew.CityListBean> cityListBeans = new ArrayList<>();
                        List<V2RegionBean> cityListBeans1 = regionBean.getChildren();
                        // A province with no children gets no city list set at all rather than an
                        // empty one; the same holds below for a city with no areas.
                        if (cityListBeans1 != null && cityListBeans1.size() > 0) {
                            for (int j = 0; j < cityListBeans1.size(); j++) {
                                V2RegionBean cityListBeen1 = cityListBeans1.get(j);
                                CityBeanNew.CityListBean cityListBean = new CityBeanNew.CityListBean();
                                cityListBean.setCode(String.valueOf(cityListBeen1.getId()));
                                cityListBean.setName(cityListBeen1.getTitle());
                                List<CityBeanNew.CityListBean.AreaListBean> areaListBeans = new ArrayList<>();
                                List<V2RegionBean> newBeans = cityListBeen1.getChildren();
                                if (newBeans != null && newBeans.size() > 0) {
                                    for (int k = 0; k < newBeans.size(); k++) {
                                        V2RegionBean newBen = newBeans.get(k);
                                        CityBeanNew.CityListBean.AreaListBean areaListBean = new CityBeanNew.CityListBean.AreaListBean();
                                        areaListBean.setCode(String.valueOf(newBen.getId()));
                                        areaListBean.setName(newBen.getTitle());
                                        areaListBeans.add(areaListBean);
                                    }
                                    cityListBean.setAreaList(areaListBeans);
                                }
                                cityListBeans.add(cityListBean);
                            }
                            cityBeanNew.setCityList(cityListBeans);
                        }
                        cityBeanNews.add(cityBeanNew);
                    }
                    // The whole converted tree reaches the view as one JSON string rather than as
                    // objects.
                    String s = JSON.toJSONString(cityBeanNews);
                    view.setAllProvinceCity(s);
                } else {
                    view.setAllProvinceCity("");
                }
            }

            @Override
            public void onError(Response<Results<List<V2RegionBean>>> response) {
                // On error setAllProvinceCity is not called, so the view keeps whatever it already
                // shows.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getSingleAllProvinceCity() {
        // Same request as getAllProvinceCity, but the raw V2RegionBean tree is passed to the view
        // unchanged, including a null or empty list.
        OkGoUtils.get(view, GlobalConstants.GET_PROVINCE_CITY, null, new GsonDialogCallback<Results<List<V2RegionBean>>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<List<V2RegionBean>>> response) {
                List<V2RegionBean> data = response.body().getData();
                view.setSingleAllProvinceCity(data);
            }

            @Override
            public void onError(Response<Results<List<V2RegionBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 获取医院
     */
    @Override
    public void getCityHospital(long cityId, String hospitalName) {
        Log.e("---------------------", "cityId = " + cityId);
        HttpParams params = new HttpParams();
        // Both filters are optional. cityId is sent only when positive and hospitalName only when
        // non-empty, so cityId 0 with an empty name sends no query parameters.
        if (cityId > 0) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            params.put("hospitalName", hospitalName);
        }
        OkGoUtils.get(view, GlobalConstants.BY_CITY_GET_HOSPITAL, params, new GsonDialogCallback<Results<List<V2HospitalDataBean>>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<List<V2HospitalDataBean>>> response) {
                List<V2HospitalDataBean> data = response.body().getData();
                view.setCityHospital(data);
            }

            @Override
            public void onError(Response<Results<List<V2HospitalDataBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getUserBaseInfo(V2DoctorInfo doctorSelfInfoBean) {
        // doctorSelfInfoBean is captured by the callback and returned alongside the base info, so
        // the two results reach the view in one call.
        OkGoUtils.get(view, GlobalConstants.USER_CERT_BASE_INFO, null, new GsonCallback<Results<UserBaseInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<UserBaseInfoBean>> response) {
                UserBaseInfoBean data = response.body().getData();
                view.setUserBaseInfo(doctorSelfInfoBean, data);
            }

            @Override
            public void onError(Response<Results<UserBaseInfoBean>> response) {
                // No toast is shown here; the view gets a null base-info bean and still receives
                // the captured profile.
                view.setUserBaseInfo(doctorSelfInfoBean, null);
            }
        });
    }

}
