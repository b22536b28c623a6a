/*
 * Loads the oath text: a GET to GlobalConstants.CmVowContent with the username, its body parsed by
 * Gson into OathBean and handed to the view. Errors hand the view null, which it treats as no
 * content.
 */
package com.org.weiyilewen.module.oath;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class OathPresenter extends BasePresenterClass implements OathContract.IPresenter {
    private OathContract.IView view;

    public OathPresenter(OathContract.IView iView) {
        super(iView);
        view = iView;
    }

    @Override
    public void getCmVowContent(String username) {
        HttpParams httpParams = new HttpParams();
        // The server parameter is named "userName", unlike the intent key "username" used by the
        // activity.
        httpParams.put("userName",username);
        OkGoUtils.get(view, GlobalConstants.CmVowContent,httpParams , new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                OathBean bean = GsonUtils.fromJson(response.body(), OathBean.class);
                view.setCmVowContent(bean);
            }
            @Override
            public void onError(Response<String> response) {
                // The view gets null on an error, so it keeps the empty text and its countdown
                // never starts.
                view.setCmVowContent(null);
            }
        }));
    }
}
