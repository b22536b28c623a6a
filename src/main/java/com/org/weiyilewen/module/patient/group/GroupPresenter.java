/*
 * Sends the group screen's network requests and hands results back to the view. Both list queries
 * send a GET with one parameter, parse a non-null body with Gson into the bean, and pass it to the
 * matching view callback. Failures pass the exception's message to the matching error callback.
 * toGroud posts to a continue-service URL built from the stored user id and the target, and on
 * success opens the group chat screen only for targets containing "@".
 */
package com.org.weiyilewen.module.patient.group;

import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.module.patient.groupchat.GroupChatBean;
import com.org.weiyilewen.module.patient.groupchat.GroupDataBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContinueTimeBean;

public class GroupPresenter extends BasePresenterClass implements GroupContract.IPresenter {
    private GroupContract.IView view;

    public GroupPresenter(GroupContract.IView view) {
        super(view);
        this.view = view;
    }
    @Override
    public void selectGroupManger(String name) {
        System.out.println(name+"虎丘数据");
        HttpParams params=new HttpParams();
        // The fragment passes its stored keyword here.
        params.put("keyword",name);
        OkGoUtils.get(view, GlobalConstants.SelectGroupName, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {

            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"虎丘数据");
                // A null body produces no callback at all, so the view keeps its current list.
                if (response.body() != null){
                    GroupBean  groupBean=GsonUtils.fromJson(response.body(),GroupBean.class);
                    view.setSelectgGroupManger(groupBean);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the exception message reaches the view.
                view.setSelectGroupMangerError(response.getException().getMessage());

            }
        }));
    }

    @Override
    public void selectGroupChat(String patientName) {
        HttpParams params=new HttpParams();
        // Results go to setGroupChatSuccer, or to setGroupChatError with the exception message.
        params.put("patientName",patientName);
        OkGoUtils.get(view, GlobalConstants.TeamGroupListGroupByTeam, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {

            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body()+"虎丘数据");
                if (response.body() != null){
                    GroupChatBean  groupChatBean=GsonUtils.fromJson(response.body(),GroupChatBean.class);
                    view.setGroupChatSuccer(groupChatBean);
                }
            }

            @Override
            public void onError(Response<String> response) {
                view.setGroupChatError(response.getException().getMessage());

            }
        }));
    }

    @Override
    public void toGroud(GroupDataBean to) {
        // The URL is the base, then the stored user id, then "/", then the target. User id 42 and
        // target "g1" give base + "42/g1". The response content is not read.
        OkGoUtils.post(null, GlobalConstants.GET_CONTINUE_SERVICE+ SPUtils.getInstance().getLong("user_id")+"/"+to.getTo(),null, new GsonCallback<Results<ContinueTimeBean>>() {
            @Override
            public void onSuccess(Response<Results<ContinueTimeBean>> response) {
                // A target without "@" ends the call after success with nothing opened.
                if(to.getTo().contains("@")){
                    Bundle bundle = new Bundle();
                    // The bundle carries the sender id, target, chat name and type values under
                    // the keys that the activity registered as TUIGroupChatActivity reads.
                    bundle.putString("from", SPUtils.getInstance().getLong("user_id") + "");
                    bundle.putString("to", to.getTo());
                    bundle.putInt("userType", 0);
                    bundle.putInt("chatType",2);
                    bundle.putString( "chatId",to.getTo());
                    bundle.putString( "chatName",to.getTitle());
                    bundle.putString("groupType", "2");
                    TUICore.startActivity("TUIGroupChatActivity", bundle);

                }
            }

            @Override
            public void onError(Response<Results<ContinueTimeBean>> response) {
                // A failed post only shows the exception message as a toast.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
}
