/*
 * Fetches one flow record with a GET request and reports the result to the view. The id is
 * appended directly to the base detail URL. On success the response body is parsed from JSON into
 * a FlowBean and passed to sendSuccess; on error the view receives a fixed message naming the URL.
 * Both paths print the raw body to standard output.
 */
package com.org.weiyilewen.module.flowdetail;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class FlowDetailPresenter extends BasePresenterClass implements FlowDetailContract.IPresenter {
    private FlowDetailContract.IView view;
    private Context context;
    /**
     * The constructor is protected, so only this package, or subclasses, can create the presenter.
     */
    protected FlowDetailPresenter(FlowDetailContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void setDetail(String id) {
        OkGoUtils.get(view, GlobalConstants.FLOW_DETAILS + id, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println("获取数据" + response.body());
                // The view null-checks the bean before reading it.
                FlowBean mFlowBean = GsonUtils.fromJson(response.body(), FlowBean.class);
                view.sendSuccess(mFlowBean);
            }

            @Override
            public void onError(Response<String> response) {
                System.out.println("获取数据" + response.body());
                // The message names the endpoint but not the server's response body.
                view.sendError("获取失败数据失败:" + GlobalConstants.FLOW_DETAILS);
            }
        }));
    }
}
