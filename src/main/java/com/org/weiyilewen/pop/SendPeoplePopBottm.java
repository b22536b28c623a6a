/*
 * A generic two-button confirm popup with a title, message, cancel label and confirm label. Each
 * text has a default that the chosen constructor may override. Clicks report 1 for cancel and 2
 * for confirm to an optional listener, and setText lets a caller push the message down after
 * construction.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.patientmessage.bean.PatentMessagesBean;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePopBottm extends BasePopupWindow implements View.OnClickListener {
    TextView tv, tv_content, tv_dismiss, tv_send;
    V2ContectBean.LetterDTO bean;
    PatentMessagesBean.DataBean beans;

    private onSendClickListener listener;
    public void setOnSendClickListener(onSendClickListener listener) {
        this.listener = listener;
    }
    /**
     * Field initializers run after super(context) and before the rest of the constructor body, so
     * these defaults are set first and then replaced by whatever arguments the constructor takes.
     */
    private String title = "头部";
    private String message = "内容";
    private String dismiss = "取消";
    private String sub = "确定";
    /**
     * A colour resource id resolved through context.getColor in init. It stays 0 with the two
     * shorter constructors, and 0 means the layout's own colour is kept.
     */
    private  int color;
    public SendPeoplePopBottm(Context context, String title, String message) {
        super(context);
        // context must be stored before init, because init uses it to resolve the colour resource.
        this.context = context;
        this.title = title;
        this.message = message;
        init();
    }
    public SendPeoplePopBottm(Context context, String title, String message, String sub) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.sub = sub;
        init();
    }
    public SendPeoplePopBottm(Context context, String title, String message, String dismiss,String sub,int color) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.dismiss = dismiss;
        this.sub = sub;
        this.color = color;
        init();
    }
    private Context context;
    private void init() {
        setContentView(R.layout.pop_send_people_service);
        tv = findViewById(R.id.tv);
        tv_content = findViewById(R.id.tv_content);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_send = findViewById(R.id.tv_send);
        tv.setText(title);
        tv_content.setText(message);
        tv_dismiss.setText(dismiss);
        tv_dismiss.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_send.setText(sub);
        // 未传入颜色资源时保留布局中的颜色
        if (color != 0) {
            tv_send.setTextColor(context.getColor(color));
        }
    }
    /**
     * content_size goes straight into setMargins, so it is a top margin in pixels, and the other
     * three margins are reset to 0. The cast requires tv_content's parent to be a LinearLayout.
     */
    public void setText(int content_size){
        if(tv_content != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            layoutParams.setMargins(0, content_size, 0, 0);
            tv_content.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Same contract as SendPeoplePop: cancel dismisses and then reports 1, and confirm reports
        // 2 and then dismisses.
        if (view == tv_dismiss) {
            this.dismiss();
            if (listener != null) {
                listener.send(view, 1);
            }
        } else {
            if (listener != null) {
                listener.send(view, 2);
            }
            this.dismiss();
        }
    }

    public interface onSendClickListener {
        void send(View v, int state);
    }

}
