/*
 * A cut-down version of SendPeoplePopManager whose layout shows a title, a body text and one send
 * button. It reuses SendBean and SendPeoplePopManager.OnCallBack. Only the send button is wired,
 * so clicks reach the callback as onSend with the bean's state, and the caller must dismiss the
 * popup.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.DpToPxUtils;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePopManagers extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_text,tv,tv_dismiss,tv_send;
    private EditText tv_content,content_text;
    private TextView tv_texts,tvs,text;
    private LinearLayout layout_bg;
    private SendBean sendBean;
    /**
     * Typed as SendPeoplePopManager.OnCallBack, so one implementation can serve both popups.
     */
    private SendPeoplePopManager.OnCallBack onCallBack;
    public void setOnCallBack(SendPeoplePopManager.OnCallBack onCallBack){
        this.onCallBack = onCallBack;
    }

    /**
     * This constructor skips init, so no layout is set and the getters return null until views are
     * supplied through the setters.
     */
    public SendPeoplePopManagers(Context context) {
        super(context);
    }

    public SendPeoplePopManagers(SendBean sendBean, Context context) {
        super(context);
        this.sendBean = sendBean;
        init();
    }

    public SendBean getSendBean() {
        return sendBean;
    }

    public void setSendBean(SendBean sendBean) {
        this.sendBean = sendBean;
    }

    /**
     * Only tv, tvs, tv_text, tv_texts and tv_send are looked up here. tv_dismiss, tv_content,
     * content_text, text and layout_bg stay null unless a setter assigns them, so their getters
     * return null.
     */
    private void init() {
        setContentView(R.layout.pop_send_people_manages);
        tv = findViewById(R.id.tv);
        tvs = findViewById(R.id.tvs);
        tv_text = findViewById(R.id.tv_text);
        tv_texts = findViewById(R.id.tv_texts);
        tv_send = findViewById(R.id.tv_send);

        tv.setText(sendBean.getTitle());
        tv_send.setText(sendBean.getSend());

        tv_send.setOnClickListener(this);

        // The body text goes to tv_texts; tv_text is looked up but left as the layout defines it.
        tv_texts.setText(sendBean.getContent());

        // Same upward shift as SendPeoplePopManager, converted from dp to pixels for the screen
        // density.
        setOffsetY(DpToPxUtils.dpToPx(getContext(), -30));//上移30dp
    }

    public TextView getTvs() {
        return tvs;
    }

    public void setTvs(TextView tvs) {
        this.tvs = tvs;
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

    @Override
    public void onClick(View v) {
        // tv_send is the only view given this listener in init, so clicks arrive as onSend with
        // sendBean.getState(), and the popup stays open.
        switch (v.getId()){
            case R.id.tv_dismiss:
                if(onCallBack != null){
                    onCallBack.onDismiss();
                }
                break;
            case R.id.tv_send:
                if(onCallBack != null){
                    onCallBack.onSend(sendBean.getState());
                }
                break;
        }
    }

    public interface OnCallBack{
        void onDismiss();
        void onSend(int state);
    }
}
