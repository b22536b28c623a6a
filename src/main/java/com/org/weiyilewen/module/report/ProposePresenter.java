/*
 * Sends the feedback screen's two kinds of request through OkGoUtils and reports each result back
 * to the view. upFile posts one file as a form parameter. It answers with upSuccess carrying the
 * returned bean, or with a toast and uploadError carrying the position it was given. submitPropose
 * sends the text, contact and picture string as a JSON body and answers with submitSuccess or
 * submitError.
 */
package com.org.weiyilewen.module.report;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProposePresenter extends BasePresenterClass implements ProposeContract.IPresenter {
    private ProposeContract.IView view;
    private Context context;

    protected ProposePresenter(ProposeContract.IView vm, Context context) {
        super(vm);
        this.view = vm;
        this.context = context;
    }

    @Override
    public void upFile(File file, final int position) {
        HttpParams params = new HttpParams();
        //file params
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean bean = response.body().getData();
                view.upSuccess(bean);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                view.uploadError(position);
            }
        });
    }

    @Override
    public void submitPropose(String description, String contact, String supportPic) {
        // supportPic arrives as an empty string when no pictures were attached, and it is sent
        // under its key like the other two values.
        Map<String, String> map = new HashMap<>();
        map.put("description", description);
        map.put("contact", contact);
        map.put("supportPic", supportPic);
        OkGoUtils.post_3(view, GlobalConstants.PROPOSE, JSONObject.toJSONString(map), new GsonDialogCallback<Results<Object>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.submitSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.submitError();
            }
        });
    }
}
