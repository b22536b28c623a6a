/*
 * Fetches an H5 link for a type from GET_LINK_URL with the type appended, so type 1 adds "1". The
 * response is parsed into Results<H5Bean>, and its data is returned with the same type through
 * view.toH5. On error, the exception message is shown as a toast and the view is not called.
 */
package com.org.weiyilewen.module.meeting;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.H5Bean;
import com.org.weiyilewen.utils.ToastUtils;

public class MeetingPresenter extends BasePresenterClass implements MeetingContract.IPresenter{

    /**
     * Kept in a typed field so that the success callback can call toH5; the same view is also
     * passed to the base presenter.
     */
    private MeetingContract.IView view;

    public MeetingPresenter(MeetingContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getLinkUrl(int type) {
        OkGoUtils.get(view, GlobalConstants.GET_LINK_URL+type,
                null,
                new GsonCallback<Results<H5Bean>>(){

                    @Override
                    public void onSuccess(Response<Results<H5Bean>> response) {
                        // The data can be null; toH5 still stops the refresh spinner and then
                        // returns early.
                        view.toH5(response.body().getData(),type);
                    }

                    @Override
                    public void onError(Response<Results<H5Bean>> response) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }
}
