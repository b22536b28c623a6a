/*
 * Fetches invite info with one GET request to GET_INVITE_INFO and hands the result to the view.
 * The response data is passed on success and null on error, and the view treats null as a failure.
 */
package com.org.weiyilewen.module.point;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2InviteInfo;

public class InvitePresenter extends BasePresenterClass implements InviteContract.IPresenter {

    private Context mContext;
    private InviteContract.IView view;

    protected InvitePresenter(Context context, InviteContract.IView view) {
        super(view);
        this.mContext = context;
        this.view = view;
    }

    @Override
    public void getInviteInfo() {
        OkGoUtils.get(view, GlobalConstants.GET_INVITE_INFO, null, new GsonDialogCallback<Results<V2InviteInfo>>(mContext, false, "") {
            @Override
            public void onSuccess(Response<Results<V2InviteInfo>> response) {
                // The data is passed on unchecked, so a null data field reaches setInviteInfo the
                // same way an error does.
                InvitePresenter.this.view.setInviteInfo(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2InviteInfo>> response) {
                super.onError(response);

                // super.onError runs first for the callback's own error handling; passing null
                // then makes the view show its toast and close.
                InvitePresenter.this.view.setInviteInfo(null);
            }
        });

    }
}
