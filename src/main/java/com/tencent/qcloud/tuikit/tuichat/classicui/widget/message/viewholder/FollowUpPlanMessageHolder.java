/*
 * Binds a follow-up plan card for FollowUpPlanMessageBean messages, showing the title, template
 * name and creation time. On tap it asks the server, at SELECT_CARD plus the templateId, whether
 * the template still exists. If the response code equals SUCCESS_CODE and data is true, it posts
 * an EventStartApplet that opens the template preview. If data is false, a fixed toast is shown.
 * Any other code toasts the server's message, and a network error shows a fixed toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ReceiverUserIdDBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FollowUpPlanMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.bean.GeneralsBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

/**
 * 随访计划
 */
public class FollowUpPlanMessageHolder extends MessageContentHolder {
    private TextView tv_contents;
    private TextView tv_title;
    private TextView time;
    private LinearLayout ll_agree;
    /**
     * Payload of the row last bound; the click listener reads this field when tapped.
     */
    CustomMaManageMessage customMaManageMessage = null;
    private  Gson gson=new Gson();
    public FollowUpPlanMessageHolder(View itemView) {
        super(itemView);
        tv_contents = itemView.findViewById(R.id.tv_content);
        tv_title = itemView.findViewById(R.id.tv_title);
        time = itemView.findViewById(R.id.time);
        ll_agree = itemView.findViewById(R.id.ll_agree);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.followupplan;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Reset on each bind so a recycled holder does not reuse the previous row's payload.
        customMaManageMessage = null;
        System.out.println(msg);
        if (msg instanceof FollowUpPlanMessageBean) {
            FollowUpPlanMessageBean customMessageBean = (FollowUpPlanMessageBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        Gson gson = new Gson();
        ReceiverUserIdDBean bean = gson.fromJson(gson.toJson(msg), ReceiverUserIdDBean.class);
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_contents.setText(customMaManageMessage.templateName);
            // The creation time is concatenated as-is after the fixed label and two spaces.
            time.setText("创建时间:  " + customMaManageMessage.createTime );
        }



        if (customMaManageMessage != null) {
            System.out.println(customMaManageMessage.templateId+"获取id");
        }
        // The listener is attached even without a payload, so the click handler guards against
        // null itself.
        ll_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customMaManageMessage == null) {
                    return;
                }
                // Snapshot of the tapped payload. The async callback then uses this message even
                // if the holder is rebound to another row before the response arrives.
                final CustomMaManageMessage clickedMessage = customMaManageMessage;
                // For example, templateId 5 requests GlobalConstants.SELECT_CARD + "5".
                OkGoUtils.get(null, GlobalConstants.SELECT_CARD+clickedMessage.templateId, null, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println(response.body());
                        GeneralsBean generalsBean=gson.fromJson(response.body(),GeneralsBean.class);
                        // The code is compared with SUCCESS_CODE first; only then is the boolean
                        // data consulted.
                        if(generalsBean.getCode()==GlobalConstants.SUCCESS_CODE){
                            boolean flag=generalsBean.isData();
                            if(flag){
                                EventStartApplet eventStartApplet = new EventStartApplet("material");
                                // For example, templateId 5 gives
                                // "/pages/followup/preview?tid=5&chat=1".
                                eventStartApplet.setPath("/pages/followup/preview?tid=" + clickedMessage.templateId+"&chat=1");
                                EventBus.getDefault().post(eventStartApplet);

                            }else {
                                ToastUtil.toastShortMessage("随访模板已删除");
                            }
                        }else {
                            ToastUtil.toastShortMessage(generalsBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.toastShortMessage("网络请求失败，请稍后重试");
                    }
                });

            }
        });
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);
    }
}
