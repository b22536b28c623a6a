/*
 * Renders a follow-up questionnaire card, with the description and the questionnaire list shown
 * through CaseFollowUpQuestionAdapter. Tapping a list item sends a GET request to
 * GlobalConstants.exist followed by caseFollowupId, a slash and planId. If the response says the
 * follow-up exists, an EventStartApplet of type "question" is posted on the default EventBus with
 * the tapped item's id. Otherwise the server's error message is shown as a toast. Unlike the
 * material card, only the existence flag is checked, and the tap targets are list items rather
 * than the card.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpQuestionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.adapter.CaseFollowUpQuestionAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.bean.ExistBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;

/*  
*随访问卷
 */
public class CaseFollowUpQuestionMessageHolder extends MessageContentHolder {

    public static final String TAG = CaseFollowUpQuestionMessageHolder.class.getSimpleName();

    private TextView tv_title;

    private TextView tv_content;

    private RecyclerView rv_question;

    /**
     * Rebuilt on each bind with a payload, so its item-click listener belongs to that bind's
     * message.
     */
    private CaseFollowUpQuestionAdapter adapter;


    public CaseFollowUpQuestionMessageHolder(View itemView) {
        super(itemView);
        tv_title= itemView.findViewById(R.id.tv_title);
        tv_content= itemView.findViewById(R.id.tv_content);
        rv_question= itemView.findViewById(R.id.rv_question);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.case_question_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // Stays null unless msg is a CaseFollowUpQuestionMessageBean.
        CustomMaManageMessage customMaManageMessage = null;
        if (msg instanceof CaseFollowUpQuestionMessageBean) {
            CaseFollowUpQuestionMessageBean customMessageBean = (CaseFollowUpQuestionMessageBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            // The content list goes to the constructor here and is handed over again by setList
            // below.
            adapter = new CaseFollowUpQuestionAdapter(customMaManageMessage.contentList);
            rv_question.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_question.setAdapter(adapter);

            adapter.setList(customMaManageMessage.contentList);
            tv_content.setText(customMaManageMessage.desc);



            // Captured for the request URL. Example: planId "7" and caseFollowupId "40" give
            // GlobalConstants.exist followed by "40/7". The id comes first even though planId is
            // read first.
            String planId=customMaManageMessage.planId;
            String id=customMaManageMessage.caseFollowupId;
            adapter.setOnItemClickListener(new OnItemClickListener() {
                // The callback's adapter and position parameters hide the field and the bind-time
                // position. The code inside uses the tapped adapter and the tapped row.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转前要先判断随访是否存在

                    OkGoUtils.get(null, GlobalConstants.exist + id + "/"+ planId, null,
                            new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                                @Override
                                public void onSuccessChild(Response<String> response) {
                                    // The checks read getData(), so they expect the parsed body to
                                    // contain a data object.
                                    ExistBean result = GsonUtils.fromJson(response.body(), ExistBean.class);
                                    // Only the exist flag decides here. When it is false, the
                                    // server's message is toasted and nothing is posted.
                                    if (!result.getData().isExist()) {
                                        ToastUtils.showShort(result.getData().getErrorMessage());
                                    } else {
                                        //tips 根据判断的结果, 进行跳转, 跳转前需先进行判断
                                        EventStartApplet eventStartApplet = new EventStartApplet("question");
                                        // The item is read from the adapter that received the tap,
                                        // using the tapped position. The
                                        // cast requires contentList items to be
                                        // CustomMaManageMessage.ContentList.
                                        eventStartApplet.setId(((CustomMaManageMessage.ContentList) adapter.getItem(position)).id);
                                        // The request is sent again on every item tap, and the
                                        // event is posted only after a positive answer.
                                        EventBus.getDefault().post(eventStartApplet);
                                    }
                                }

                                // A failed request shows a short toast to the user.
                                @Override
                                public void onError(Response<String> response) {
                                    ToastUtils.showShort("网络请求失败，请稍后重试");
                                }
                            }));


                }
            });



        }

        // Applied whether or not a payload was found.
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);



    }


}
