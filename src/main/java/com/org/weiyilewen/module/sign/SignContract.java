/*
 * Pairs the signing screen's view callbacks with the presenter requests that feed them. On
 * success, getSignContract answers through setSignContract and getSignContracts through
 * setSignContracts, each with a URL string.
 */
package com.org.weiyilewen.module.sign;

import android.app.Dialog;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface SignContract {
    interface IView extends BaseView{
        void setSignContracts(String url);
        void setSignContract(String url);

    }

    interface IPresenter extends BasePresenter{
        void getSignContract(Dialog dialog,int state,String projectId);
        void getSignContracts();
    }
}
