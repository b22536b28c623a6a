/*
 * Sends the save, list and delete requests for a PresetMessageContract view and reports each
 * outcome back to it. Save and delete report an empty string on success and the exception message
 * on failure. The view uses that to reload the list or show a toast. The list request hands back
 * the parsed bean on success, or null on failure.
 */
package com.org.weiyilewen.module.presetmessage;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PresetMessagePresenter extends BasePresenterClass implements PresetMessageContract.IPresenter {
    private PresetMessageContract.IView view;
    protected PresetMessagePresenter(PresetMessageContract.IView baseView) {
        super(baseView);
        view = baseView;
    }

    @Override
    public void savePresetMessage(String id, String content,String remark) {
        Map<String, String> map = new HashMap<String, String>();
        // id must be non-null. An empty id sends no id, so the server creates a new entry.
        if (!id.equals("")){
          map.put("id",id);
        }
        // Example body: id "7" with content "hi" gives {"id":"7","content":"hi"}, while an empty
        // id gives {"content":"hi"}; HashMap may order the keys differently.
        map.put("content",content);
        OkGoUtils.post_3(view, GlobalConstants.SavePresetMessage, new Gson().toJson(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // When the body is null the view hears nothing.
                if (response.body()!=null){
                    Results results = GsonUtils.fromJson(response.body(), Results.class);
                    // The empty string is the success signal, and it makes the view reload the
                    // list.
                    view.setSavePresetMessage("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // An error without an exception is not reported to the view.
                if (response.getException()!=null){
                    ToastUtils.show(response.getException().getMessage());
                    view.setSavePresetMessage(response.getException().getMessage());
                }


            }


        }));
    }

    @Override
    public void selectPresetMessage() {
       OkGoUtils.get(view, GlobalConstants.SelectPresetMessage, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"虎丘数据");
                if (response.body()!=null){
                    // The whole body is parsed as PresetmessageBean; the view reads its data list.
                    PresetmessageBean presetmessageBean = GsonUtils.fromJson(response.body(), PresetmessageBean.class);
                    view.setSelectPresetMessage(presetmessageBean);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (response.getException()!=null){
                    ToastUtils.show(response.getException().getMessage());
                    // null makes the view clear the list and show the empty state.
                    view.setSelectPresetMessage(null);
                }

            }
        }));
    }

    @Override
    public void delectPresetMessage(String id) {
        // The id is appended directly to the end of the DelectPresetMessage address.
        OkGoUtils.post(view, GlobalConstants.DelectPresetMessage + id, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    view.setDelectPresetMessage("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The exception message is handed to the view, which shows it as a toast.
                view.setDelectPresetMessage(response.getException().getMessage());
            }

        }));

    }
}
