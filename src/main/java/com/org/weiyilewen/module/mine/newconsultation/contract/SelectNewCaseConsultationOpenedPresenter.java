/*
 * Looks up service packages by type and optional name and hands the parsed result to the view. The
 * search is a GET to the service type endpoint, and its reply is parsed from the raw body; a
 * failed request gives the view null.
 */
package com.org.weiyilewen.module.mine.newconsultation.contract;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.utils.GsonUtils;

public class SelectNewCaseConsultationOpenedPresenter extends BasePresenterClass implements SelectNewCaseConsultationOpenedContract.IPresenter {
    private SelectNewCaseConsultationOpenedContract.IView view;
    private Context context;
    public SelectNewCaseConsultationOpenedPresenter(SelectNewCaseConsultationOpenedContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getCaseTeamService(String id) {

    }

    @Override
    public void selectServicvePackname(String servicePackageName,int current,int size,int type) {
        // serviceType is always sent. A non-empty name filters by name and sends no paging, while
        // an empty name sends current and size instead; an empty name with 1, 10 and 2 sends
        // serviceType 2, current 1 and size 10.
        HttpParams params=new HttpParams();
        params.put("serviceType",type);
        // equals is called on servicePackageName, so callers pass an empty string, not null, to
        // search without a name.
        if (!servicePackageName.equals("")){
            params.put("servicePackageName",servicePackageName);
        }else {
            params.put("current",current);
            params.put("size",size);
        }
        OkGoUtils.get(view, GlobalConstants.SERVICE_TYPE,params,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                SelectServicveDataBean selectServicveDataBean= GsonUtils.fromJson(response.body(),SelectServicveDataBean.class);
                view.setSelectServicvePackname(selectServicveDataBean);
            }
            @Override
            public void onError(Response<String> response) {
                view.setSelectServicvePackname(null);
            }
        }));
    }
}
