/*
 * Runs the video publishing screen's network requests and hands each result back to the view
 * through the contract callbacks. Each method issues one asynchronous GET or POST through
 * OkGoUtils with a Gson-parsed Results wrapper and unwraps getData() on success. Cover uploads can
 * retry themselves once by calling themselves again with the retry flag off, and user info picks
 * its endpoint from the role value. Nothing is cached; results reach the view only through
 * callbacks, so the view must handle them arriving later.
 */
package com.org.weiyilewen.module.publish.video;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;

public class PublishVideoPresenter extends BasePresenterClass implements PublishVideoContract.IPresenter {

    /**
     * Held as the contract type so the callbacks can reach screen methods; the same object goes to
     * the superclass and to every OkGoUtils call.
     */
    private PublishVideoContract.IView view;

    public PublishVideoPresenter(PublishVideoContract.IView view) {
        super(view);
        this.view = view;
    }


    @Override
    public void getSign(String path) {
        // path is captured and returned with the sign so the caller learns which path the sign was
        // requested for; the request itself sends no parameters.
        OkGoUtils.get(view, GlobalConstants.GET_SIGN, null, new GsonCallback<Results<String>>() {
            @Override
            public void onSuccess(Response<Results<String>> response) {
                String data = response.body().getData();
                view.setSign(data,path);
            }

            @Override
            public void onError(Response<Results<String>> response) {
                view.setSignError();
            }
        });
    }

    @Override
    public void getPrepare() {
        // The error handler is empty, so the view gets no callback at all when this request fails.
        OkGoUtils.get(view, GlobalConstants.GET_SIGN, null, new GsonCallback<Results<String>>() {
            @Override
            public void onSuccess(Response<Results<String>> response) {
                String data = response.body().getData();
                view.setPrepare(data);
            }

            @Override
            public void onError(Response<Results<String>> response) {
            }
        });
    }

    @Override
    public void upCoverFile(File file, boolean isTryAgainUp) {
        HttpParams params = new HttpParams();
        // The file is sent under the part name "file".
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean fileUpBean = response.body().getData();
                view.upCoverSuccess(fileUpBean);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                // With isTryAgainUp true, a failure triggers exactly one more attempt with the
                // flag false, so at most two uploads run; for example, upCoverFile(f, true)
                // failing twice ends with one toast and no view callback.
                if (isTryAgainUp) {
                    upCoverFile(file, false);
                } else {
                    ToastUtils.show(R.string.select_pic_error);
                }
            }
        });
    }

    @Override
    public void upCoverFileForMix(File file, boolean isTryAgainUp) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean fileUpBean = response.body().getData();
                // Passes the local file alongside the server result, which upCoverSuccess does not
                // receive.
                view.upCoverForMixSuccess(fileUpBean,file);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                if (isTryAgainUp) {
                    upCoverFileForMix(file, false);
                } else {
                    // Unlike upCoverFile, the final failure also notifies the view before showing
                    // the toast.
                    view.upCoverForMixFail();
                    ToastUtils.show(R.string.select_pic_error);
                }
            }
        });
    }

    @Override
    public void getUserInfo(long id,int type) { // 8 cm
        // Role 8 reads from GET_CM_INFO and any other value from GET_DOCTOR_INFO, with the id
        // appended to the path; for example, id 42 with role 8 requests GET_CM_INFO followed by
        // 42.
        if (type == 8) {
            OkGoUtils.get(view, GlobalConstants.GET_CM_INFO+id, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo docinfo = response.body().getData();
                    // Both branches report isOrg as false; only getOrgInfo reports true.
                    view.setUsersInfo(docinfo,false);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.getUserInfoError();
                }
            });
        } else {
            OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_INFO+id, null, new GsonCallback<Results<V2DoctorInfo>>() {
                @Override
                public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                    V2DoctorInfo docinfo = response.body().getData();
                    view.setUsersInfo(docinfo,false);
                }

                @Override
                public void onError(Response<Results<V2DoctorInfo>> response) {
                    view.getUserInfoError();
                }
            });
        }

    }

    @Override
    public void getOrgInfo() {
        // No id is appended here, unlike getUserInfo, and the result is reported with isOrg true.
        OkGoUtils.get(view, GlobalConstants.GET_ORG_INFO, null, new GsonCallback<Results<V2DoctorInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                V2DoctorInfo orgInfo = response.body().getData();
                view.setUsersInfo(orgInfo,true);
            }

            @Override
            public void onError(Response<Results<V2DoctorInfo>> response) {
                view.getUserInfoError();
            }
        });
    }

}
