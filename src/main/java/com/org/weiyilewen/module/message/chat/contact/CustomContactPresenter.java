/*
 * Replaces the contact presenter's data loading with a server request and adds a call that shares
 * a doctor's card with a patient. loadDataSource maps the server's contact records to
 * ContactItemBean and passes them to onDataLoaded. Every outcome, including empty data and errors,
 * ends in that call, so the list always gets a result. type is set by the caller before loading
 * and only decides whether filterCollab is sent.
 */
package com.org.weiyilewen.module.message.chat.contact;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.message.util.ChatTools;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomContactPresenter extends ContactPresenter {
    /**
     * Starts as an empty string; a caller may set it to null, which is the only value that leaves
     * out filterCollab.
     */
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void sendCard(String doctorId, String to, Activity activity) {
        HttpParams params = new HttpParams();
        params.put("doctorUserId", doctorId);
        params.put("patientUserId", to);
        // No view is passed, so the request is not tied to a screen. On success a toast is shown
        // and the given activity is finished; on failure the exception message is shown.
        OkGoUtils.get(null, GlobalConstants.SHARE_DOCTOR_TO_PATIENT, params, new GsonCallback<Results<Objects>>() {
            @Override
            public void onSuccess(Response<Results<Objects>> response) {
                ToastUtils.show("发送成功");
                activity.finish();
            }

            @Override
            public void onError(Response<Results<Objects>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void loadDataSource(int dataSource) {
        HttpParams params = new HttpParams();
        // Any non-null type, including the default empty string, sends filterCollab=false; only a
        // null type leaves it out.
        if (type != null) {
            params.put("filterCollab", false);
        }
        System.out.println(GsonUtils.toJson(params + "请求奥克"));
        OkGoUtils.get(null, GlobalConstants.GET_CONTACT, params, new GsonCallback<Results<V2ContectBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ContectBean>> response) {
                V2ContectBean v2ContectBean = response.body().getData();
                List<ContactItemBean> contactItemBeans = new ArrayList<>();

                // The data, its list and a non-zero size are all checked before mapping; otherwise
                // an empty list is still passed to onDataLoaded.
                if (v2ContectBean != null && v2ContectBean.getAll() != null && v2ContectBean.getAll().size() > 0) {
                    List<V2ContectBean.LetterDTO> list = v2ContectBean.getAll();
                    // Runs on the list before the loop, so the loop maps the list as this call
                    // leaves it.
                    ChatTools.keepUserTypes(list);
                    for (V2ContectBean.LetterDTO letterDTO : list) {
                        ContactItemBean contactItemBean = new ContactItemBean();
                        // realName fills both the name card and the nickname.
                        contactItemBean.setNameCard(letterDTO.getRealName());
                        contactItemBean.setNickName(letterDTO.getRealName());
                        contactItemBean.setId(letterDTO.getUserId());
                        contactItemBean.setRemark(letterDTO.getRemark());
                        contactItemBean.setAvatarUrl(letterDTO.getAvatar());
                        contactItemBean.setUserType(letterDTO.getUserType());
                        contactItemBeans.add(contactItemBean);
                    }
                    onDataLoaded(contactItemBeans, dataSource);
                } else {
                    onDataLoaded(contactItemBeans, dataSource);
                }

            }

            @Override
            public void onError(Response<Results<V2ContectBean>> response) {
                // An empty list is delivered before the toast so the presenter's loaded-data path
                // still runs on failure.
                List<ContactItemBean> contactItemBeans = new ArrayList<>();
                onDataLoaded(contactItemBeans, dataSource);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
