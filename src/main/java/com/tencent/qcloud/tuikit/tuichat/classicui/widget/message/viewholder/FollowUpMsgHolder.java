/*
 * Binds a follow-up card for FollowUpMsgBean messages, showing its title and description. On tap
 * it first asks the server whether the follow-up, identified by caseFollowupId and planId, still
 * exists. Only a positive answer posts an EventStartApplet of type "material" on EventBus,
 * carrying the id and group id. A negative answer shows the server's error message as a toast, and
 * a failed request shows a fixed toast. Without a payload the click listener is removed.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.FollowUpMsgBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.bean.ExistBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

public class FollowUpMsgHolder extends MessageContentHolder {
    public static final String TAG = "ReportsMessagesHolder";
    private LinearLayout ll_agree;
    private TextView tv_title, tv_content;

    public FollowUpMsgHolder(View itemView) {
        super(itemView);
        ll_agree = itemView.findViewById(R.id.ll_agree);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.follow_up_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // A local rather than a field, so each bind's lambda captures only the values of its own
        // message.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof FollowUpMsgBean) {
            FollowUpMsgBean customMessageBean = (FollowUpMsgBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            // id and planId are read at bind time; both the request and the posted event use these
            // captured values.
            String id = customMaManageMessage.caseFollowupId;
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            String planId = customMaManageMessage.planId;
            // An effectively final copy is needed for capture inside the callback, because the
            // local above is reassigned.
            CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
            ll_agree.setOnClickListener(v -> {
                StringCallBackChild callBackChild=new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                    @Override
                    public void onSuccessChild(Response<String> response) {
                        // The body must parse into an ExistBean whose data object is present,
                        // since getData() is dereferenced straight away.
                        ExistBean existBean=GsonUtils.fromJson(response.body(),ExistBean.class);
                        // When the server reports that the follow-up is gone, its error message is
                        // shown and no applet event is posted.
                        if(!existBean.getData().isExist()){
                            ToastUtils.showShort(existBean.getData().getErrorMessage());
                            return;
                        }
                        EventStartApplet eventStartApplet = new EventStartApplet("material");
                        // The follow-up id travels in the event's id field, while the path below
                        // ends at "id=" with no value.
                        eventStartApplet.setId(id );
                        // A null group id is sent as an empty string.
                        if(msg.getGroupId()==null){
                            eventStartApplet.setGroupId("");
                            System.out.println(msg.getGroupId()+"获取组id");
                        }else {
                            eventStartApplet.setGroupId(msg.getGroupId());
                            System.out.println(msg.getGroupId()+"获取组id1111");
                        }
                        eventStartApplet.setPath("pages/followupDetail/followupDetail?id=");
                        EventBus.getDefault().post(eventStartApplet);
                        System.out.println(finalCustomMaManageMessage.patientId+"获取Id"+id);
                        String body = response.body();
                        System.out.println(body + "湖区哦大厦");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showShort("网络请求失败，请稍后重试");
                    }
                });
                // Request path is GlobalConstants.exist + id + "/" + planId. For example, id "7"
                // and planId "3" append "7/3". A failed request shows a short message.
                OkGoUtils.get(null, GlobalConstants.exist + id + "/" + planId, null,callBackChild );

            });

        } else {
            // With no payload, tapping the card does nothing.
            ll_agree.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }


}
