/*
 * Runs the face verification network calls for a FaceVerifyContract view. getFaceAccessToken
 * fetches a token and passes it to setFaceAccessToken. faceVerify posts a FaceVerifyInfo as JSON
 * and reports pass or fail. faceVerify2 posts orderNo, nonce and score as JSON and reports the
 * returned data through isId, or null when it is absent. Network errors reach setErrorMsg with the
 * exception's message.
 */
package com.org.weiyilewen.module.wallet;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.face.model.AccessToken;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.FaceVerifyInfo;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FaceVerifyPresenter extends BasePresenterClass implements FaceVerifyContract.IPresenter {


    private FaceVerifyContract.IView view;

    public FaceVerifyPresenter(FaceVerifyContract.IView iView) {
        super(iView);
        this.view = iView;
    }


    @Override
    public void getFaceAccessToken() {
        // No query parameters are sent for the token request.
        OkGoUtils.get(view, GlobalConstants.GET_ACCESS_TOKEN, null, new GsonCallback<Results<AccessToken>>() {
            @Override
            public void onSuccess(Response<Results<AccessToken>> response) {
                AccessToken data = response.body().getData();
                // When data is missing the view is not called at all, so it receives neither a
                // token nor an error.
                if (data == null) return;
                view.setFaceAccessToken(data.getAccessToken());
            }

            @Override
            public void onError(Response<Results<AccessToken>> response) {
                super.onError(response);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }

    @Override
    public void faceVerify(FaceVerifyInfo faceVerifyInfo) {
        Gson gson = new Gson();
        // The whole object is serialized by Gson, so FaceVerifyInfo's field names become the JSON
        // keys.
        String json = gson.toJson(faceVerifyInfo);
        OkGoUtils.post_3(view, GlobalConstants.FACE_VERIFY, json, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // Any successful response counts as a pass, whatever the body contains.
                view.isFaceVerifyPass(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                view.isFaceVerifyPass(false);
                view.setErrorMsg(response.getException().getMessage());
            }
        });
    }
    @Override
    public void faceVerify1(String verifyToken) {}

    @Override
    public void faceVerify2(String orderNo, String nonce, String score) {
        Gson gson = new Gson();
        // All three values go out as JSON strings, including score.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("nonce", nonce);
        map.put("score", score);
        OkGoUtils.post_3(view, GlobalConstants.FaceInfo, gson.toJson(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // The raw string is parsed into an untyped Results, and its data is passed on as
                // the text from toString.
                Results results = GsonUtils.fromJson(response.body(), Results.class);
                // An unparseable body or missing data still reaches the view as isId(null), so the
                // caller always hears back on success.
                if (results == null || results.getData() == null) {
                    view.isId(null);
                    return;
                }
                view.isId(results.getData().toString());
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request is reported as a failed face check plus the exception text, not
                // through isId.
                view.isFaceVerifyPass(false);
                view.setErrorMsg(response.getException().getMessage());
            }
        }, new StringCallBackChild.OnCallBacks() {
                @Override
            public void onSuccessChildError(Response<String> response) {
                Results results = GsonUtils.fromJson(response.body(), Results.class);
                if (results!=null){
                    if (results.getMsg()!=null){
                        ToastUtils.show(results.getMsg());
                    }

                    view.isId(null);
                }
            }
        }));
    }
}
