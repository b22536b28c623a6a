/*
 * Contract between the profile screen and its presenter: fetching a QR bitmap, with success and
 * edit-error callbacks.
 */
package com.org.weiyilewen.module.mine.info;

import android.graphics.Bitmap;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface InfoContract {

    interface IView extends BaseView {

        void getQR(Bitmap resource);

        void editError();
    }

    interface IPresenter extends BasePresenter {

        void getQR(long id);
    }

}
