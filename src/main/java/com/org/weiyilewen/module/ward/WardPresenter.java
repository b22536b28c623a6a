/*
 * Loads the hospital list from one of two ward endpoints with OkGo, parses the JSON body with Gson
 * into WardListBean and hands it to the view. On error it passes null instead.
 */
package com.org.weiyilewen.module.ward;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class WardPresenter extends BasePresenterClass implements WardContract.IPresenter {

    private WardContract.IView view;

    public WardPresenter(WardContract.IView iView){
        super(iView);
        this.view = iView;
    }

    @Override
    public void getHospitalList(String state) {
        String url = "";
        // Only the exact string "1" picks the jointly established endpoint; "0", "2" or any other
        // value uses the linkage endpoint.
        if(state.equals("1")){
            url = GlobalConstants.JointlyEstablishedWard;
        }else{
            url = GlobalConstants.LinkageEstablishedWard;
        }
        OkGoUtils.get(view, url, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                WardListBean bean = GsonUtils.fromJson(response.body(), WardListBean.class);
                view.setHospitalList(bean);
            }

            @Override
            public void onError(Response<String> response) {
                // Null tells the view the request failed; WardActivity ignores it and keeps its
                // current list.
                view.setHospitalList(null);
            }
        }));
    }
}
