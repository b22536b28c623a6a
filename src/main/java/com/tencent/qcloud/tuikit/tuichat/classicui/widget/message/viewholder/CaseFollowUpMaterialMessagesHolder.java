/*
 * Renders an article-list card from a CustomMaManageMessagess payload, showing the title, the
 * description and the content list in CaseFollowUpMaterialsAdapter. Tapping ll_agree or v calls
 * setMessage. setMessage joins every item's post id with commas and posts an EventStartApplet of
 * type "patienteducation" on the default EventBus. Without a payload, both listeners are cleared.
 * jsonToList is a separate helper that parses a JSON array into ContentList beans with Gson.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpMaterialContentListBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpMaterialMessagesBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessagess;
import com.tencent.qcloud.tuikit.tuichat.classicui.adapter.CaseFollowUpMaterialsAdapter;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*  
*文章列表
 */
public class CaseFollowUpMaterialMessagesHolder  extends MessageContentHolder {

    private TextView tv_title;

    private TextView tv_content;

    private RecyclerView rv_question;

    /**
     * Replaced on each bind with a payload.
     */
    private CaseFollowUpMaterialsAdapter adapter;

    private LinearLayout ll_agree;

    private View v;



    public CaseFollowUpMaterialMessagesHolder(View itemView) {
        super(itemView);
        tv_title= itemView.findViewById(R.id.tv_title);
        tv_content= itemView.findViewById(R.id.tv_content);
        // This holder's list id is rv_questions.
        rv_question= itemView.findViewById(R.id.rv_questions);
        ll_agree= itemView.findViewById(R.id.ll_agree);
        v= itemView.findViewById(R.id.v);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.case_materials_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        CustomMaManageMessagess customMaManageMessage = null;
        if (msg instanceof CaseFollowUpMaterialMessagesBean) {
            CaseFollowUpMaterialMessagesBean customMessageBean = (CaseFollowUpMaterialMessagesBean) msg;
            customMaManageMessage = customMessageBean.getCustomMaManageMessage();
        }
        if (customMaManageMessage != null) {
            tv_title.setText(customMaManageMessage.getTitle());
            tv_content.setText(customMaManageMessage.getDesc());

            // The list is passed to the constructor only; no setList call follows.
            adapter = new CaseFollowUpMaterialsAdapter(customMaManageMessage.getContentList());
            rv_question.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_question.setAdapter(adapter);

            // The lambdas capture this effectively final copy, because the original variable is
            // reassigned.
            CustomMaManageMessagess finalCustomMaManageMessage = customMaManageMessage;
            ll_agree.setOnClickListener(v->{
                // The content list is read from the captured payload when the tap happens.
                setMessage(finalCustomMaManageMessage.getContentList());
            });
            v.setOnClickListener(v->{
                setMessage(finalCustomMaManageMessage.getContentList());
            });

        } else {
            // Both tap targets are cleared so a reused view keeps no action from a previous
            // message.
            ll_agree.setOnClickListener(null);
            v.setOnClickListener(null);
        }
        setMessageBubbleBackground(R.drawable.chat_bubble_system_cavity_bg_new);



    }



    //此处拼接Id传递给小程序 ,分割
    private void setMessage( List<CustomMaManageMessagess.ContentListDTO> list) {

        // Appends each post id followed by a comma, then drops the last comma. Example: ids 5 and
        // 9 build "5,9," and then "5,9". An empty list leaves "" and skips the substring. The list
        // must not be null.
        String id="";
        for (int i=0; i<list.size(); i++){
            id=id+list.get(i).getPostId()+",";
        }
        String post=id.isEmpty() ? id : id.substring(0, id.length() - 1);

        // Only the post id string is set on this event; no id or path is set.
        EventStartApplet eventStartApplet = new EventStartApplet("patienteducation");
        eventStartApplet.setPostId(post);
        EventBus.getDefault().post(eventStartApplet);
    }



    //format string to list -- 此方法用来对字段里的详情进行反序列化成实体类
    public List<CaseFollowUpMaterialContentListBean.ContentList> jsonToList(String data) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Parsing with
        // a plain List class would give generic maps instead of ContentList beans.
        Gson gson = new Gson();
        Type type = new TypeToken<List<CaseFollowUpMaterialContentListBean.ContentList>>() {
        }.getType();
        // Gson returns null for null or empty input, so callers must handle a null list.
        return gson.fromJson(data, type);

    }



}
