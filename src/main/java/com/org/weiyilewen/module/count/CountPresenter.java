/*
 * Fetches one page of patient records and hands the parsed result, or null on failure, back to the
 * view.
 */
package com.org.weiyilewen.module.count;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class CountPresenter extends BasePresenterClass implements CountContract.IPresenter{
    private CountContract.IView view;

    public CountPresenter(CountContract.IView view) {
        super(view);
        this.view=view;
    }


    @Override
    public void getData(String type, int pageNum, int pageSize, String condition) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("type",type);
        httpParams.put("current",pageNum);
        httpParams.put("size",pageSize);
        httpParams.put("condition",condition);
        OkGoUtils.get(view, GlobalConstants.PATIENT_STATE_PAGE, httpParams, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"虎丘刷进度");
                // The whole body is parsed into CountBean and passed on; the view works out paging
                // from it.
                CountBean countBean = GsonUtils.fromJson(response.body(), CountBean.class);
                view.setData(countBean);
            }

            @Override
            public void onError(Response<String> response) {
                // Failure is reported as null, which setData treats as no update.
                view.setData(null);
            }
        }));
    }

}
