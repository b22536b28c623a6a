/*
 * Sends the order screen's network requests through OkGoUtils and passes each parsed result to the
 * OrderContract view. getList and getContinueTime hand the response data to setList or
 * setContinueTime on success. On error they show the exception message as a toast and pass null,
 * which the view treats as a failure. upLoadReplyTime posts an order id and does nothing with the
 * response.
 */
package com.org.weiyilewen.module.order;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2OrderInfo;
import com.org.weiyilewen.model.V2OrderInfoBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContinueTimeBean;

import java.net.URLEncoder;

public class OrderPresenter extends BasePresenterClass implements OrderContract.IPresenter{
    private OrderContract.IView view;

    public OrderPresenter(OrderContract.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * @param current 当前页
     * @param size 显示数量
     * @param status 状态 等待咨询0，咨询中1，咨询完毕2
     * @param keyword 搜索关键字
     * */
    @Override
    public void getList(int current, int size, int status, String keyword) {
        HttpParams params = new HttpParams();
        // Page number and page size are always sent.
        params.put("current",current,new boolean[0]);
        params.put("size",size,new boolean[0]);
        // A negative status is left out, so the server is not given a status filter.
        if(status>=0)params.put("status",status,new boolean[0]);
        // An empty or null keyword is left out.
        if(!TextUtils.isEmpty(keyword))params.put("keyword",keyword,new boolean[0]);
        OkGoUtils.get(view, GlobalConstants.GET_ORDER_LIST, params, new GsonCallback<Results<V2OrderInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2OrderInfoBean>> response) {
                // Null data is passed on as it is, and the view handles it like an error.
                view.setList(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2OrderInfoBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                // After the toast, null tells the view the load failed, so it undoes a load-more
                // step or shows the error view.
                view.setList(null);
            }
        });
    }

    @Override
    public void getContinueTime(V2OrderInfo bean) {
        // The path is the base URL, then the service user id, a slash and the URL-encoded paying
        // user id; the request is posted with no parameters.
        OkGoUtils.post(view, GlobalConstants.GET_CONTINUE_SERVICE + bean.getServiceUserId()+"/"+ URLEncoder.encode(bean.getPayUserId()+""), null, new GsonCallback<Results<ContinueTimeBean>>() {

            @Override
            public void onSuccess(Response<Results<ContinueTimeBean>> response) {
                // The same order bean is handed back, so the view knows which chat to open.
                view.setContinueTime(response.body().getData(),bean);
            }

            @Override
            public void onError(Response<Results<ContinueTimeBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.setContinueTime(null,bean);
            }
        });
    }

    /**
     * 更新第一次回复时间
     * @param orderId 订单id
     */
    @Override
    public void upLoadReplyTime(String orderId){
        // The order id is appended directly to the URL, and both callbacks are empty, so the
        // outcome reaches neither the user nor the view.
        OkGoUtils.post(view, GlobalConstants.POST_FIRST_REPLY_TIME + orderId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {

            }

            @Override
            public void onError(Response<Results<Object>> response) {
            }
        });
    }
}
