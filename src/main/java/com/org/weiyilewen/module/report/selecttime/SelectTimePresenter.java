/*
 * Builds the reminder request from the patient id, the date and the optional cycle and count,
 * posts it as a JSON body, and reports the result back to the view. On success the activity
 * closes, and on error the exception message is shown as a toast.
 */
package com.org.weiyilewen.module.report.selecttime;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;

import java.util.HashMap;

public class SelectTimePresenter extends BasePresenterClass implements SelectTimeContract.IPresenter {
    private SelectTimeContract.IView view;
    private Context context;

    protected SelectTimePresenter(SelectTimeContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void submitRemind(String patientId, String submitDate, String cycle, String times) {
        HashMap<String, String> map = new HashMap<>();
        map.put("patientUserId", patientId);
        map.put("remindDate", submitDate);
        // An empty cycle or count, as sent when the cycle section is hidden, leaves the key out
        // instead of sending an empty value.
        if (!cycle.isEmpty())
            map.put("remindCycle", cycle);
        if (!times.isEmpty())
            map.put("times", times);
        // The map is serialized to one JSON string and posted to the ADD_SUBSEQUENT_VISIT_REMIND
        // endpoint constant.
        OkGoUtils.post_3(view, GlobalConstants.ADD_SUBSEQUENT_VISIT_REMIND, JSONObject.toJSONString(map), new GsonDialogCallback<Results<Object>>(context, false,"") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                SelectTimePresenter.this.view.addSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // The view receives only the exception's message text.
                SelectTimePresenter.this.view.addError(response.getException().getMessage());
            }
        });
    }
}
