/*
 * Sends the team-detail network requests and hands each result back through the
 * GroupInfoContract.IView it was built with. selectCaseTeam loads the team, upFile posts an image
 * file, and updataTeam posts a new avatar value, and each one reports success or failure to a
 * matching view method. selectImage loads the dictionary entries under the code group_avatar into
 * DictConfig and does not tell the view. An uploaded avatar takes two calls: upFile first, then
 * the view passes the returned link to updataTeam.
 */
package com.org.weiyilewen.module.groupinfo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.bean.OkBean;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.bean.GeneralsBean;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class GroupInfoPresenter extends BasePresenterClass implements GroupInfoContract.IPresenter {

    private GroupInfoContract.IView iView;
    private Context context;
    private OkBean bean = OkBean.getOkBean();

    /**
     * Passes the view to BasePresenterClass and also keeps it here for the callbacks below.
     */
    public GroupInfoPresenter(GroupInfoContract.IView iView, Context iActivity) {
        super(iView);

        this.iView = iView;
        context = iActivity;
    }


    @Override
    public void selectCaseTeam(String groupId) {
        // The group id is appended directly to the URL, and no query parameters are sent. A reply
        // code of 200 gives the view the status string "1" with the parsed bean. Any other code
        // passes the server's msg with a null bean, and a failed request passes a fixed error text
        // with null.
        OkGoUtils.get(iView, GlobalConstants.PATIENT_GROUP_MESSAGE + groupId, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> stringResponse) {
                GroupInfoBean bean = GsonUtils.fromJson(stringResponse.body(), GroupInfoBean.class);
                if (bean.getCode() == 200) {
                    iView.selectCaseTeam("1", bean);
                } else {
                    iView.selectCaseTeam(bean.getMsg(), null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                iView.selectCaseTeam("服务器异常", null);
            }
        }));
    }

    /**
     * 上传图片
     */
    @Override
    public void upFile(File file, int position) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // The file goes in the form field named file. The position is never sent: it is set on the
        // returned bean so the view knows which slot finished, and on failure the same position
        // goes to uploadError.
        OkGoUtils.post(iView, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean bean = response.body().getData();
                bean.setPosition(position);
                iView.upSuccess(bean);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                iView.uploadError(position);
            }
        });
    }

    @Override
    public void selectImage() {
        HttpParams params = new HttpParams();

        params.put("code", "group_avatar");

        // No view is passed here, unlike the other requests. The result is stored only when the
        // body and its data list exist and the list is non-empty, so an empty reply keeps the
        // earlier DictConfig contents. Errors are ignored.
        OkGoUtils.get(null, GlobalConstants.GET_DICT, params, new GsonCallback<Results<List<DictBeans>>>() {
            @Override
            public void onSuccess(Response<Results<List<DictBeans>>> response) {

                if (response == null || response.body() == null || response.body().getData() == null)
                    return;

                List<DictBeans> list = response.body().getData();
                if (list.size() > 0) {
                    DictConfig.setCollect(list);
                }
            }

            @Override
            public void onError(Response<Results<List<DictBeans>>> response) {

            }
        });
    }

    @Override
    public void updataTeam(String groupId, String groupAvatar) {
        HashMap map = new HashMap();
        map.put("groupId", groupId);
        map.put("groupAvatar", groupAvatar);
        // The body is a JSON string holding groupId and groupAvatar. A reply with code 200 goes to
        // updataTeam; any other code is a failed update, as a failed request is.
        OkGoUtils.post_3(iView, GlobalConstants.UPDATA_GROUP_MESSAGES_TEAM, JSONObject.toJSONString(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> stringResponse) {
                System.out.println(stringResponse.body());
                GeneralsBean bean = GsonUtils.fromJson(stringResponse.body(), GeneralsBean.class);
                if (bean.getCode() == 200) {
                    iView.updataTeam(bean);
                } else {
                    // The whole response is passed on, so the view can inspect whatever came back.
                    iView.updataError(stringResponse);
                }
            }

            @Override
            public void onError(Response<String> response) {
                iView.updataError(response);
            }
        }));
    }
}
