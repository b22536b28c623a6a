/*
 * Asks whether to recommend a contact to a patient, showing the contact's nickname. The answer
 * goes to an optional listener as a state code: 1 for cancel and 2 for send. The bean must be
 * non-null and set before init, which reads its nickname at once.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePop extends BasePopupWindow implements View.OnClickListener {
    TextView tv, tv_content, tv_dismiss, tv_send;
    ContactItemBean bean;

    private onSendClickListener listener;

    public interface onSendClickListener {
        void send(View v, int state);
    }

    public void setOnSendClickListener(onSendClickListener listener) {
        this.listener = listener;
    }

    public SendPeoplePop(Context context, ContactItemBean bean) {
        super(context);
        this.bean = bean;
        init();
    }

    private void init() {
        setContentView(R.layout.pop_send_people_services);
        tv = findViewById(R.id.tv);
        tv_content = findViewById(R.id.tv_content);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_send = findViewById(R.id.tv_send);
        tv_content.setText("是否推荐" + bean.getNickName() + "给患者");
        tv_dismiss.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses before notifying, and send notifies before dismissing; both paths close
        // the popup whether or not a listener is set. The else branch can only be tv_send, the
        // other view wired to this listener.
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
}
