/*
 * Requests one page of a team's services by GET and hands the parsed SelectServicveDataBean to the
 * view. Each argument becomes a query field, typeNum is sent as size, and auditStatus is always 2.
 * Replies arrive through StringCallBackChild's OnCallBack: onSuccessChild parses the body and
 * onError reports null.
 */
package com.org.weiyilewen.module.team.presenter;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.module.team.contract.SelectServicContract;
import com.org.weiyilewen.utils.GsonUtils;

public class SelectServicPresenter extends BasePresenterClass implements SelectServicContract.IPresenter {
    private SelectServicContract.IView view;
    private Context context;

    public SelectServicPresenter(SelectServicContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getSelectService(String teamId, int sertype, int current, int typeNum, int serviceStatus) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("serviceType", sertype);
        httpParams.put("current", current);
        httpParams.put("size", typeNum);
        httpParams.put("teamId", teamId);
        httpParams.put("serviceStatus", serviceStatus);
        // Fixed at 2 for every request; callers cannot change it.
        httpParams.put("auditStatus", 2);
        OkGoUtils.get(view, GlobalConstants.SERVICE_TYPE, httpParams, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // Prints the raw body to standard output before parsing it.
                System.out.println(response.body());
                // This method checks neither the status nor the body for null; it parses whatever
                // onSuccessChild receives.
                SelectServicveDataBean servicveDataBean = GsonUtils.fromJson(response.body(), SelectServicveDataBean.class);
                view.setSelectService(servicveDataBean);
            }

            @Override
            public void onError(Response<String> response) {
                view.setSelectService(null);
            }
        }));
    }
}
