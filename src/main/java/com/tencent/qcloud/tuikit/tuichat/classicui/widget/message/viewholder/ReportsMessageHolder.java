/*
 * Renders a report card whose tap first asks the server for the patient's family group and only
 * afterwards opens a report folder page. On a click, the handler sends a GET to
 * GlobalConstants.MineFamilyGroup through OkGoUtils, with the payload's patientUserId as userId.
 * On success, the JSON body is parsed into a MineFamilyGroupBean, and its data id and name go into
 * an EventStartApplet posted on the default EventBus. An error, a null body, or a reply without
 * data ends the flow without an event.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ReportsMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.bean.MineFamilyGroupBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

/**
 * 报告消息 视图
 */
public class ReportsMessageHolder extends MessageContentHolder {
    public static final String TAG = ReportsMessageHolder.class.getSimpleName();

    private TextView tv_title, tv_content;
    private LinearLayout ll_agree;

    public ReportsMessageHolder(View itemView) {
        super(itemView);
        ll_agree = itemView.findViewById(R.id.ll_agree);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cont_reports_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof ReportsMessageSpecBean) {
            customMaManageMessage = ((ReportsMessageSpecBean) msg).getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);
            // An effectively final copy so the lambda can capture it; the local above is
            // reassigned and so cannot be captured.
            CustomMaManageMessage finalCustomMaManageMessage = customMaManageMessage;
            ll_agree.setOnClickListener(v -> {
                HttpParams params = new HttpParams();
                params.put("userId", finalCustomMaManageMessage.patientUserId);
                // The request is asynchronous. The event is posted from the success callback, not
                // from the click itself, so a tap that gets no usable reply opens nothing.
                OkGoUtils.get(null, GlobalConstants.MineFamilyGroup, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                    @Override
                    public void onSuccessChild(Response<String> response) {
                        if (response.body() != null) {
                            MineFamilyGroupBean mineFamilyGroupBean = GsonUtils.fromJson(response.body(), MineFamilyGroupBean.class);
                            // A reply that parses to null or lacks data is dropped here, so
                            // getData() is never dereferenced on null below.
                            if (mineFamilyGroupBean == null || mineFamilyGroupBean.getData() == null) {
                                return;
                            }
                            EventStartApplet eventStartApplet = new EventStartApplet("file");
                            eventStartApplet.setGroupId("");
                            // A data id of 7 gives /pages/reportFolder/index?id=7, and the same id
                            // is also set as the patient id.
                            eventStartApplet.setPath("/pages/reportFolder/index?id=" + mineFamilyGroupBean.getData().getId());
                            eventStartApplet.setPatientId(mineFamilyGroupBean.getData().getId());
                            eventStartApplet.setParam("");
                            eventStartApplet.setUsername(mineFamilyGroupBean.getData().getName());
                            EventBus.getDefault().post(eventStartApplet);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                }));
            });
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
