/*
 * Shows a confirmation popup with a title, a message and two buttons, and reports which button was
 * pressed. Each constructor stores its texts, plus an optional bean, and then calls init, which
 * inflates the layout and puts the texts on screen. A click goes to the optional listener with
 * code 1 for the dismiss button and code 2 for the other button.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.patientmessage.bean.PatentMessagesBean;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePops extends BasePopupWindow implements View.OnClickListener {
    /**
     * May be null; clicks still close the popup but report nothing.
     */
    private onSendClickListener listener;
    TextView tv;
    TextView tv_content;
    TextView tv_dismiss;
    TextView tv_send;
    V2ContectBean.LetterDTO bean;

    PatentMessagesBean.DataBean beans;

    /**
     * Each constructor overwrites this default and the title below, so the defaults are never
     * shown.
     */
    private String message = "是否选择该患者";

    private String titlee = "选择患者";

    public void setOnSendClickListener(onSendClickListener listener) {
        this.listener = listener;
    }

    public interface onSendClickListener {
        /**
         * finish is 1 when the dismiss button was clicked and 2 for any other clicked view.
         */
        void send(View view, int finish);
    }

    public SendPeoplePops(Context context, V2ContectBean.LetterDTO bean, String titlee, String message) {
        super(context);
        this.bean = bean;
        this.titlee = titlee;
        this.message = message;
        // Must run after the title and message are assigned, because init copies them into the
        // views.
        init();
    }

    public SendPeoplePops(Context context, PatentMessagesBean.DataBean bean, String titlee, String message) {
        super(context);
        this.beans = bean;
        this.titlee = titlee;
        this.message = message;
        init();
    }

    public SendPeoplePops(Context context, String titlee, String message) {
        super(context);
        this.titlee = titlee;
        this.message = message;
        init();
    }

    private void init() {
        setContentView(R.layout.pop_send_people_service);
        tv = findViewById(R.id.tv);
        tv_content = findViewById(R.id.tv_content);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_send = findViewById(R.id.tv_send);
        tv.setText(titlee);
        tv_content.setText(message);

        tv_dismiss.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares references; only tv_dismiss and tv_send are registered, so the else branch
        // means tv_send.
        if (v == tv_dismiss) {
            dismiss();
            if (listener != null) {
                listener.send(v, 1);
            }
        } else {
            if (listener != null) {
                listener.send(v, 2);
            }
            // Unlike the dismiss branch, the listener runs before the popup closes.
            dismiss();

        }
    }
}
