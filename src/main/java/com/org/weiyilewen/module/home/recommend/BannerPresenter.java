/*
 * Loads the home page's banners, seven-day sign-in records, current user profile and popup-count
 * rule, and performs the sign-in action, handing each result to BannerContract.IView. Each method
 * issues one request through OkGoUtils with the view and a GsonCallback. On success it forwards
 * the response data. On error it forwards null, false, or the original banner types, so the view
 * must handle those values. getUserInfo chooses its endpoint from the "user_type" and id values
 * stored in SPUtils, so those values must already be saved when it runs.
 */
package com.org.weiyilewen.module.home.recommend;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;

import java.util.List;

public class BannerPresenter extends BasePresenterClass implements BannerContract.IPresenter {

    private BannerContract.IView view;

    public BannerPresenter(BannerContract.IView rootView) {
        super(rootView);
        this.view = rootView;
    }

    @Override
    public void getBanner(int queryType, int showType) {
        HttpParams httpParams = new HttpParams();
        // A negative value means "leave out". getBanner(1, -1) sends only queryType=1, and
        // getBanner(-1, -1) sends no parameters. Zero counts as a real value and is sent.
        if (queryType >= 0) {
            httpParams.put("queryType", queryType);
        }
        if (showType >= 0) {
            httpParams.put("showType", showType);
        }
        OkGoUtils.get(view, GlobalConstants.GET_RECOMMEND_BANNER
                , httpParams
                , new GsonCallback<Results<List<V2BannerInfo>>>() {

                    @Override
                    public void onSuccess(Response<Results<List<V2BannerInfo>>> result) {
                        // The callback captures queryType and showType from the method arguments
                        // and echoes them back with the data, so results from separate banner
                        // calls can be told apart.
                        view.setBanner(result.body().getData(), queryType, showType);
                    }

                    @Override
                    public void onError(Response<Results<List<V2BannerInfo>>> result) {
                        view.setBannerError(queryType, showType);
                    }
                });

    }

    @Override
    public void getSign() {
        OkGoUtils.get(view, GlobalConstants.GET_SIGN_7
                , null
                , new GsonCallback<Results<List<V2SignInfo>>>() {

                    @Override
                    public void onSuccess(Response<Results<List<V2SignInfo>>> result) {
                        view.setSign(result.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<List<V2SignInfo>>> result) {
                        // Failure goes through the same setSign callback with null, so the view
                        // tells failure apart by the null argument.
                        view.setSign(null);
                    }
                });
    }

    @Override
    public void doSign() {
        // The post has no body and the response content is ignored; only success or failure
        // reaches the view.
        OkGoUtils.post(view, GlobalConstants.DO_SIGN
                , null
                , new GsonCallback<Results<Object>>() {

                    @Override
                    public void onSuccess(Response<Results<Object>> result) {
                        view.doSign(true);
                    }

                    @Override
                    public void onError(Response<Results<Object>> result) {
                        view.doSign(false);
                    }
                });
    }

    @Override
    public void getUserInfo() {

        // The endpoint depends on the stored user_type. Type 6 uses the last bound user's doctor
        // info, or GET_MA_INFO if no positive bound id exists. Types 4 and 5 use org info, and
        // type 7 uses student info by user_id. Type 2 uses doctor info by user_id. Any other value
        // uses CHECK_MA_MANAGER_SERVICE_OPEN plus user_id.
        if (SPUtils.getInstance().getInt("user_type") == 6) {
            // The -1 default makes a missing key fail the > 0 test, as does a stored 0. Both cases
            // fall through to GET_MA_INFO.
            if (SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {
                // The id is appended straight onto the endpoint string. A stored last_bind_user_id
                // of 42 requests GET_DOCTOR_INFO followed by "42".
                OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO + SPUtils.getInstance().getLong("last_bind_user_id")
                        , null
                        , new GsonCallback<Results<V2DoctorInfo>>() {


                            @Override
                            public void onSuccess(Response<Results<V2DoctorInfo>> result) {
                                view.setUsersInfo(result.body().getData());
                            }

                            @Override
                            public void onError(Response<Results<V2DoctorInfo>> result) {
                                view.setUsersInfo(null);
                            }
                        });
            } else {
                OkGoUtils.get(view, GlobalConstants.GET_MA_INFO
                        , null
                        , new GsonCallback<Results<V2DoctorInfo>>() {


                            @Override
                            public void onSuccess(Response<Results<V2DoctorInfo>> result) {
                                view.setUsersInfo(result.body().getData());
                            }

                            @Override
                            public void onError(Response<Results<V2DoctorInfo>> result) {
                                view.setUsersInfo(null);
                            }
                        });
            }
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO
                    , null
                    , new GsonCallback<Results<V2DoctorInfo>>() {


                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> result) {
                            view.setUsersInfo(result.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> result) {
                            view.setUsersInfo(null);
                        }
                    });
        } else if (SPUtils.getInstance().getInt("user_type") == 7) {
            // Unlike the type-6 branch, this branch does not check user_id before appending it to
            // the URL.
            OkGoUtils.get(view, GlobalConstants.GET_STUDENT_INFO + SPUtils.getInstance().getLong("user_id")
                    , null
                    , new GsonCallback<Results<V2DoctorInfo>>() {


                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> result) {
                            view.setUsersInfo(result.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> result) {
                            view.setUsersInfo(null);
                        }
                    });
        } else {
            // Both branches below overwrite the empty initial value. User type 2 fetches doctor
            // info; every remaining type goes to CHECK_MA_MANAGER_SERVICE_OPEN, and in each case
            // the stored user_id is appended.
            String url = "";
            if (SPUtils.getInstance().getInt("user_type") == 2) {
                url = GlobalConstants.GET_DOCTOR_INFO;
            } else {
                url = GlobalConstants.CHECK_MA_MANAGER_SERVICE_OPEN;
            }
            System.out.println(SPUtils.getInstance().getLong("user_id") + "获取当前id");
            OkGoUtils.get(view, url + SPUtils.getInstance().getLong("user_id")
                    , null
                    , new GsonCallback<Results<V2DoctorInfo>>() {


                        @Override
                        public void onSuccess(Response<Results<V2DoctorInfo>> result) {
                            view.setUsersInfo(result.body().getData());
                        }

                        @Override
                        public void onError(Response<Results<V2DoctorInfo>> result) {
                            view.setUsersInfo(null);
                        }
                    });
        }


    }

    @Override
    public void getPopCount() {
        HttpParams httpParams = new HttpParams();
        // Requests the rule dictionary entry with code "home_pop" and key "count". The view
        // receives that rule, or null if the request fails.
        httpParams.put("code", "home_pop");
        httpParams.put("dictKey", "count");
        OkGoUtils.get(view, GlobalConstants.GET_RULE
                , httpParams
                , new GsonCallback<Results<V2RuleInfo>>() {


                    @Override
                    public void onSuccess(Response<Results<V2RuleInfo>> result) {
                        view.setPopCount(result.body().getData());

                    }

                    @Override
                    public void onError(Response<Results<V2RuleInfo>> result) {
                        view.setPopCount(null);
                    }
                });
    }
}
