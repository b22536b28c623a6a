/*
 * Performs the network calls behind the organization authentication screens and hands each parsed
 * result to the view. Every method builds a request through OkGoUtils, passing the view along. Its
 * callback reads Results.getData() and calls the matching IView method, and failures show the
 * exception message as a toast. The presenter keeps no state beyond the view and context. Region
 * data is reshaped into a nested province, city and area list and delivered as a JSON string.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Context;
import android.text.TextUtils;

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
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgAuthenticationPresenter extends BasePresenterClass implements OrgAuthenticationContract.IPresenter {

    /**
     * view receives every callback. context is only handed to the dialog-showing callbacks.
     */
    private OrgAuthenticationContract.IView view;
    private Context context;

    protected OrgAuthenticationPresenter(OrgAuthenticationContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context =context;
    }

    @Override
    public void getUserInfoByUserType(int userType) {
        // The user type is appended as a path segment, so type 4 requests AUTH_INFO + "/4". The
        // data goes straight to setOrgInfo even when null, and setOrgInfo ignores null.
        OkGoUtils.get(view, GlobalConstants.AUTH_INFO + "/" + userType, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo v2DoctorInfo = response.body().getData();
                view.setOrgInfo(v2DoctorInfo);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getOrgInfo() {
        // Same handling as getUserInfoByUserType, but from a fixed endpoint that takes no type.
        OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo v2DoctorInfo = response.body().getData();
                view.setOrgInfo(v2DoctorInfo);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void submitOrgInfo(String orgName, String orgInstruction, String enterpriseName, String operatorName,
                              String operatorIdCardNumber, String avatar, String orgCodeOrLicense, String operatorIdCardPhoto,
                              String domain, String provinceId, String cityId, String countyId, String contactEmail) {
        // These keys are the JSON field names sent in the body. Every value except contactEmail is
        // put exactly as passed in.
        Map<String, String> map = new HashMap<>();
        map.put("orgName", orgName);
        map.put("orgInstruction", orgInstruction);
        map.put("enterpriseName", enterpriseName);
        map.put("operatorName", operatorName);
        map.put("operatorIdCardNumber", operatorIdCardNumber);
        map.put("avatar", avatar);
        map.put("orgCodeOrLicense", orgCodeOrLicense);
        map.put("operatorIdCardPhoto", operatorIdCardPhoto);
        map.put("domain", domain);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("countyId", countyId);
        // contactEmail is the only optional key. It is left out when null or empty rather than
        // sent blank.
        if (!TextUtils.isEmpty(contactEmail))
        map.put("contactEmail", contactEmail);

        // The body goes out as a JSON string through post_3, not as form params like the uploads
        // below.
        OkGoUtils.post_3(view, GlobalConstants.SUBMIT_ORG_INFO, JSONObject.toJSONString(map),
                new GsonDialogCallback<Results<V2DoctorSubmitBean>>(context, false, "") {
                    @Override
                    public void onSuccess(Response<Results<V2DoctorSubmitBean>> response) {
                        V2DoctorSubmitBean v2DoctorSubmitBean = response.body().getData();
                        // Success handling is left entirely to the view; the returned bean is not
                        // inspected here.
                        view.submitOrgInfo(v2DoctorSubmitBean);
                    }

                    @Override
                    public void onError(Response<Results<V2DoctorSubmitBean>> response) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void upIdentityFile(File file) {
        // Multipart upload of the file with the watermark flag set to true. It differs from
        // uploadImageFile only in which view method receives the result.
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean result = response.body().getData();
                view.upIdentitySuccess(result);//上传身份证结果
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                // Unlike the read requests, upload failures also notify the view through
                // uploadError after the toast.
                view.uploadError();
            }
        });
    }

    @Override
    public void uploadImageFile(File file, int type) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        params.put("ifAddWaterMark", true);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean result = response.body().getData();
                // type is returned unchanged, so the caller can match the result to the image it
                // asked to upload.
                view.upWorkPhotoSuccess(result, type);//上传结果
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
                List<V2RegionBean> results = response.body().getData();
                // A null or empty region list yields an empty string instead of JSON.
                if (results != null && results.size() > 0) {
                    //全部省市区
                    List<CityBeanNew> cityBeanNewList = new ArrayList<>();
                    // Walks three levels: each province becomes a CityBeanNew, its children become
                    // CityListBeans, and theirs become AreaListBeans. Numeric ids are turned into
                    // string codes, so id 11 becomes "11".
                    for (int i = 0; i < results.size(); i++) {
                        V2RegionBean v2RegionBeanProvince = results.get(i);
                        CityBeanNew cityBeanNew = new CityBeanNew();
                        cityBeanNew.setCode(String.valueOf(v2RegionBeanProvince.getId()));
                        cityBeanNew.setName(v2RegionBeanProvince.getTitle());
                        List<CityBeanNew.CityListBean> list = new ArrayList<>();
                        List<V2RegionBean> listCity = v2RegionBeanProvince.getChildren();
                        // cityList and areaList are set only when children exist, so childless
                        // nodes keep whatever default the beans hold.
                        if (listCity != null && listCity.size() > 0) {
                            for (int c = 0; c < listCity.size(); c++) {
                                V2RegionBean v2RegionBeanCity = listCity.get(c);
                                CityBeanNew.CityListBean cityListBean = new CityBeanNew.CityListBean();
                                cityListBean.setCode(String.valueOf(v2RegionBeanCity.getId()));
                                cityListBean.setName(v2RegionBeanCity.getTitle());
                                List<CityBeanNew.CityListBean.AreaListBean> listArea = new ArrayList<>();
                                List<V2RegionBean> listA = v2RegionBeanCity.getChildren();
                                if (listA != null && listA.size() > 0) {
                                    for (int d = 0; d < listA.size(); d++) {
                                        V2RegionBean v2RegionBeanA = listA.get(d);
                                        CityBeanNew.CityListBean.AreaListBean areaListBean = new CityBeanNew.CityListBean.AreaListBean();
                                        areaListBean.setCode(String.valueOf(v2RegionBeanA.getId()));
                                        areaListBean.setName(v2RegionBeanA.getTitle());
                                        listArea.add(areaListBean);
                                    }
                                    cityListBean.setAreaList(listArea);
                                }
                                list.add(cityListBean);
                            }
                            cityBeanNew.setCityList(list);
                        }
                        cityBeanNewList.add(cityBeanNew);
                    }
                    // The whole tree is serialised with fastjson into one string for the view.
                    view.setAllProvinceCity(JSON.toJSONString(cityBeanNewList));
                }else {
                    view.setAllProvinceCity("");
                }
            }

            @Override
            public void onError(Response<Results<List<V2RegionBean>>> response) {
                // Calls the parent error handler before the toast, as getDomain also does, unlike
                // the other requests here.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getDomain() {
        HttpParams params = new HttpParams();
        // Asks the GET_HOSPITAL_RANK endpoint for the dictionary entries under the code
        // organization_domain_type.
        params.put("code", "organization_domain_type");
        OkGoUtils.get(view, GlobalConstants.GET_HOSPITAL_RANK, params, new GsonCallback<Results<List<V2HospitalRankBean>>>() {
            @Override
            public void onSuccess(Response<Results<List<V2HospitalRankBean>>> response) {
                List<V2HospitalRankBean> result = response.body().getData();
                // The result is passed on as received. setDomain treats null or empty as having no
                // domains.
                view.setDomain(result);
            }

            @Override
            public void onError(Response<Results<List<V2HospitalRankBean>>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
