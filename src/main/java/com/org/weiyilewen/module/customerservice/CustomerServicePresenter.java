/*
 * Fetches the customer-service content with a GET to GlobalConstants.DOCTOR_MESSAGE and hands the
 * result to the view. The raw body is printed, parsed with GsonUtils into a CustomerServiceBean
 * and passed to sendCodeSuccess. A failed request calls sendCodeError without the response.
 */
package com.org.weiyilewen.module.customerservice;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class CustomerServicePresenter extends BasePresenterClass implements CustomerServiceContract.IPresenter {

    private Context context;

    private CustomerServiceContract.IView view;

    protected CustomerServicePresenter(CustomerServiceContract.IView view, Context context) {
        super(view);
        // This copy of the view is the one the callbacks below use.
        this.view = view;
        this.context = context;
    }

    @Override
    public void setImgCode() {
        OkGoUtils.get(null, GlobalConstants.DOCTOR_MESSAGE,
                null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {

                    @Override
                    public void onSuccessChild(Response<String> response) {

                        System.out.println(response.body());
                        // sendCodeSuccess checks both the model and its data list for null, so a
                        // result without data leaves the views unchanged.
                        CustomerServiceBean model = GsonUtils.fromJson(response.body(),CustomerServiceBean.class);
                        view.sendCodeSuccess(model);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        view.sendCodeError();
                    }
                }));
    }
}
