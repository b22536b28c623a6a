/*
 * Renders a follow-up material card, with the title, the description and the material items shown
 * through CaseFollowUpMaterialAdapter. Both ll_agree and v start the same GET request. Its URL is
 * GlobalConstants.exist followed by caseFollowupId, a slash and planId. The response body is
 * parsed as an ExistBean. An EventStartApplet of type "material" is posted on the default EventBus
 * only when both the exist flag and the post-exist flag are true. Otherwise the server's error
 * message is shown as a toast. The two handlers differ only in that ll_agree also sets the event's
 * group id.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpMaterialMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.adapter.CaseFollowUpMaterialAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.bean.ExistBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

/*  
*随访资料
 */
public class CaseFollowUpMaterialMessageHolder extends MessageContentHolder {

    public static final String TAG = CaseFollowUpMaterialMessageHolder.class.getSimpleName();

    private TextView tv_title;

    private TextView tv_content;

    private RecyclerView rv_question;

    /**
     * A new adapter is built on each bind with a payload; it is not kept across messages.
     */
    private CaseFollowUpMaterialAdapter adapter;

    private LinearLayout ll_agree;

    /**
     * Second tap target. It runs the same existence check as ll_agree.
     */
    private View v;



    public CaseFollowUpMaterialMessageHolder(View itemView) {
        super(itemView);
        tv_title= itemView.findViewById(R.id.tv_title);
        tv_content= itemView.findViewById(R.id.tv_content);
        rv_question= itemView.findViewById(R.id.rv_question);
        ll_agree= itemView.findViewById(R.id.ll_agree);
        v= itemView.findViewById(R.id.v);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.case_material_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Stays null unless msg is a CaseFollowUpMaterialMessageBean.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CaseFollowUpMaterialMessageBean) {
            CaseFollowUpMaterialMessageBean customMessageBean = (CaseFollowUpMaterialMessageBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }



        // Prints the message id and sequence for every bind, before the payload check, so it also
        // runs for messages without a payload.
        System.out.println(msg.getId()+"========="+msg.getMsgSeq());
        // Texts, the list and both click listeners are set only inside this branch.
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.title);
            tv_content.setText(customMaManageMessage.desc);

            // The content list is passed to the constructor here and handed over again by setList
            // below.
            adapter = new CaseFollowUpMaterialAdapter(customMaManageMessage.contentList);
            // A new vertical LinearLayoutManager replaces the previous one on each bind.
            rv_question.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_question.setAdapter(adapter);

            System.out.println(GsonUtils.toJson(customMaManageMessage.contentList)+"时代开始的");

            adapter.setList(customMaManageMessage.contentList);

            // Copied to locals so both lambdas build the URL from this bind's ids. Example:
            // caseFollowupId "12" and planId "3" give GlobalConstants.exist followed by "12/3".
            String id=customMaManageMessage.caseFollowupId;
            String planId=customMaManageMessage.planId;
            // The lambda parameter v hides the field v. Inside the lambda, v is the clicked view.
            ll_agree.setOnClickListener(v->{
                OkGoUtils.get(null, GlobalConstants.exist + id + "/"+ planId, null,
                        new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                            @Override
                            public void onSuccessChild(Response<String> response) {
                                // The checks below call getData() on the parsed result, so they
                                // expect the body to carry a data object.
                                ExistBean result = GsonUtils.fromJson(response.body(), ExistBean.class);
                                // First gate: when isExist is false, the server's message is
                                // toasted and nothing is posted. When it is true, getPostExist is
                                // checked next, and only when both are true is the event built.
                                if (!result.getData().isExist()) {
                                    ToastUtils.showShort(result.getData().getErrorMessage());
                                } else {
                                    //tips 根据判断的结果, 进行跳转, 跳转前需先进行判断

                                    if(!result.getData().getPostExist()){
                                        ToastUtils.showShort(result.getData().getErrorMessage());
                                    }else {
                                        // The path string ends at "id=" and the id is passed
                                        // separately through setId.
                                        EventStartApplet eventStartApplet = new EventStartApplet("material");
                                        eventStartApplet.setId(id);
                                        // When the message has no group id, an empty string is
                                        // sent instead of null.
                                        if (msg.getGroupId() == null) {
                                            eventStartApplet.setGroupId("");
                                            System.out.println(msg.getGroupId() + "获取组id");
                                        } else {
                                            eventStartApplet.setGroupId(msg.getGroupId());
                                            System.out.println(msg.getGroupId() + "获取组id1111hjsdahjasd");
                                        }
                                        eventStartApplet.setPath("pages/followupDetail/followupDetail?id=");
                                        EventBus.getDefault().post(eventStartApplet);
                                    }


                                }
                            }

                            // A failed request shows a short message and nothing is posted.
                            @Override
                            public void onError(Response<String> response) {
                                ToastUtils.showShort("网络请求失败，请稍后重试");
                            }
                        }));
            });
            // Same request and the same two gates as ll_agree. The event posted from this handler
            // has no group id set.
            v.setOnClickListener(v->{
                OkGoUtils.get(null, GlobalConstants.exist + id + "/"+ planId, null,
                        new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                            @Override
                            public void onSuccessChild(Response<String> response) {
                                ExistBean result = GsonUtils.fromJson(response.body(), ExistBean.class);
                                if (!result.getData().isExist()) {
                                    ToastUtils.showShort(result.getData().getErrorMessage());
                                } else {
                                    //tips 根据判断的结果, 进行跳转, 跳转前需先进行判断

                                    if(!result.getData().getPostExist()){
                                        ToastUtils.showShort(result.getData().getErrorMessage());
                                    }else {
                                        EventStartApplet eventStartApplet = new EventStartApplet("material");
                                        eventStartApplet.setId(id);
                                        eventStartApplet.setPath("pages/followupDetail/followupDetail?id=");
                                        EventBus.getDefault().post(eventStartApplet);
                                    }

                                }
                            }

                            // A failed request only shows a toast, and no event is posted.
                            @Override
                            public void onError(Response<String> response) {
                                ToastUtils.showShort("网络请求失败，请稍后重试");
                            }
                        }));
            });

        }
        // Set whether or not a payload was found.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);



    }





}
