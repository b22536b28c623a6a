/*
 * Presenter that fetches the QR image with OkGo and passes the decoded Bitmap, or an error, back
 * to the view.
 */
package com.org.weiyilewen.module.mine.info;

import android.content.Context;
import android.graphics.Bitmap;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;

public class InfoPresenter extends BasePresenterClass implements InfoContract.IPresenter {
    private InfoContract.IView view;
    private Context context;

    protected InfoPresenter(InfoContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getQR(long id) {
        OkGoUtils.get(view, GlobalConstants.GET_QR_CODE, null,
                new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        Bitmap resource = response.body();
                        view.getQR(resource);
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        view.editError();
                    }
                });

    }

}
