// Stand-in for com.lzy.okgo.bean.OkBean, a class of the app's own OkGo copy (not in upstream OkGo 3.x),
// written from the app's calls: App hands it the application context once.
package com.lzy.okgo.bean;

import android.content.Context;

public class OkBean {
    private static final OkBean INSTANCE = new OkBean();
    private Context context;

    public static OkBean getOkBean() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
