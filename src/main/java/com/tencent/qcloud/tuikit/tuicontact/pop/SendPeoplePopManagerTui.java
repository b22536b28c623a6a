/*
 * Confirmation popup with a cancel button and a send button that report to an OnCallBack. It does
 * not close itself on those taps, so the callback must call dismiss. Touches outside do not close
 * it. The other view fields and the SendBeanTui are only stored and returned through accessors.
 */
package com.tencent.qcloud.tuikit.tuicontact.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuicontact.R;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePopManagerTui extends BasePopupWindow {
    private EditText content_text,tv_content;
    private TextView tv_dismiss,tv_send,tv_text,tv,text;
    private LinearLayout layout_bg;
    private SendBeanTui sendBean;
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public SendPeoplePopManagerTui(Context context) {
        super(context);
        init();
    }

    /**
     * Stores the bean only; init is not called here, so no layout is set and neither button is
     * wired.
     */
    public SendPeoplePopManagerTui(SendBeanTui bean, Context context) {
        super(context);
        sendBean = bean;
    }

    public SendBeanTui getSendBean() {
        return sendBean;
    }

    public void setSendBean(SendBeanTui sendBean) {
        this.sendBean = sendBean;
    }

    private void init() {
        setContentView(R.layout.pop_send_people_managechilds);
        tv_dismiss = findViewById(R.id.tv_dismiss_tui);
        tv_send = findViewById(R.id.tv_send_tui);
        // findViewById can return null when the layout lacks that id, so each button is wired only
        // when it is found.
        if(tv_dismiss != null){
            tv_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCallBack != null) onCallBack.onDismiss();

                }
            });
        }
        if(tv_send != null){
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCallBack != null) onCallBack.onSend(1);

                }
            });
        }
        setOutSideDismiss(false);
        // DpToPxUtils converts -30 dp to pixels for the current density, which moves the popup
        // upward.
        setOffsetY(DpToPxUtils.dpToPx(getContext(), -30));
    }

    public EditText getContent_text() {
        return content_text;
    }

    public void setContent_text(EditText content_text) {
        this.content_text = content_text;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public EditText getTv_content() {
        return tv_content;
    }

    public void setTv_content(EditText tv_content) {
        this.tv_content = tv_content;
    }

    public TextView getTv_dismiss() {
        return tv_dismiss;
    }

    public void setTv_dismiss(TextView tv_dismiss) {
        this.tv_dismiss = tv_dismiss;
    }

    public TextView getTv_send() {
        return tv_send;
    }

    public void setTv_send(TextView tv_send) {
        this.tv_send = tv_send;
    }

    public TextView getTv_text() {
        return tv_text;
    }

    public void setTv_text(TextView tv_text) {
        this.tv_text = tv_text;
    }

    /**
     * onDismiss answers cancel and onSend answers send, always with status 1; neither is called
     * when no callback is set.
     */
    public interface OnCallBack {
        void onDismiss();
        void onSend(int status);
    }

}
