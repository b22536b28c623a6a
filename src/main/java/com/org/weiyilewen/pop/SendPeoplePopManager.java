/*
 * Builds a configurable dialog from a SendBean. The bean supplies the title, button labels, body
 * text, hint, colours, a layout mode and a state code. The mode picks read-only text, a
 * single-line edit field, or a multi-line field with a 400-character counter. Button taps go only
 * to OnCallBack, as onDismiss or as onSend with the bean's state. The popup does not close itself,
 * so the callback owner must dismiss it. Outside taps do not close it either.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.DpToPxUtils;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePopManager extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_text,tv,tv_dismiss,tv_send;
    private EditText tv_content,content_text;
    private TextView text;

    private LinearLayout layout_bg;
    private SendBean sendBean;
    private OnCallBack onCallBack;
    public void setOnCallBack(OnCallBack onCallBack){
        this.onCallBack = onCallBack;
    }

    /**
     * This constructor skips init, so no layout is set and every view getter returns null until
     * views are supplied through the setters.
     */
    public SendPeoplePopManager(Context context) {
        super(context);
    }

    /**
     * sendBean must be non-null, because init reads it immediately.
     */
    public SendPeoplePopManager(SendBean sendBean,Context context) {
        super(context);
        this.sendBean = sendBean;
        init();
    }

    public SendBean getSendBean() {
        return sendBean;
    }

    /**
     * Replacing the bean does not refresh any view; it only changes the state that later clicks
     * pass to onSend.
     */
    public void setSendBean(SendBean sendBean) {
        this.sendBean = sendBean;
    }

    private void init() {
        setContentView(R.layout.pop_send_people_manage);
        layout_bg = findViewById(R.id.layout_bg);
        tv = findViewById(R.id.tv);
        tv_content = findViewById(R.id.tv_content);
        tv_text = findViewById(R.id.tv_text);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_send = findViewById(R.id.tv_send);
        content_text = findViewById(R.id.content_text);
        text = findViewById(R.id.text);

        tv.setText(sendBean.getTitle());
        tv_send.setText(sendBean.getSend());
        tv_dismiss.setText(sendBean.getDismiss());

        tv_dismiss.setOnClickListener(this);

        tv_text.setText(sendBean.getContent());
        tv_send.setOnClickListener(this);

        // These values go straight to setTextColor(int), so they are colour values, not resource
        // ids; 0 keeps the layout's colour.
        if(sendBean.getSend_color() != 0){
            tv_send.setTextColor(getSendBean().getSend_color());
        }
        if(sendBean.getContent_color() != 0){
            tv_text.setTextColor(sendBean.getContent_color());
        }
        // Non-empty content fills the edit field; null or "" shows the hint instead.
        if(sendBean.getContent() != null && !sendBean.getContent().equals("")){
            tv_content.setText(sendBean.getContent());
        }else{
            tv_content.setHint(sendBean.getHint());
        }
        // Mode 1 shows the content read-only and mode 0 makes it editable. Any value other than 0,
        // 1 or 2 leaves every visibility as the layout defines it.
        if (sendBean.getEditTextShowOrHide() == 1){
            tv_content.setVisibility(View.GONE);
            tv_text.setVisibility(View.VISIBLE);
        }else if(sendBean.getEditTextShowOrHide() == 0){
            tv_content.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.GONE);
        }else if(sendBean.getEditTextShowOrHide() == 2){
            // The LengthFilter stops content_text at 400 characters. With 25 characters of preset
            // content the counter starts as "(25/400)". With no preset content the counter keeps
            // the layout's text until the first edit.
            content_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            layout_bg.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
            if(sendBean.getContent() != null && !sendBean.getContent().equals("")){
                content_text.setText(sendBean.getContent());
                text.setText("("+sendBean.getContent().length()+"/400)");
            }
            content_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter is rewritten after every change. An emptied field shows
                    // "(0/400)", which matches the length of the empty text.
                    if(!s.toString().equals("")){
                        text.setText("("+s.toString().length()+"/400)");
                    }else{
                        text.setText("(0/400)");
                    }
                }
            });
        }
        tv_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down is consumed; key-up events and all other keys return
                // false and are handled normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 拦截回车键
                    return true;
                }
                return false;
            }
        });
        setOutSideDismiss(false);
        // dpToPx converts the dp value to pixels for the current screen density, so the shift is
        // the same physical distance on every device.
        setOffsetY(DpToPxUtils.dpToPx(getContext(), -30));//上移30dp
    }

    public EditText getContent_text() {
        return content_text;
    }

    /**
     * Each setter only swaps the stored reference. The views already in the layout, and the click
     * listeners set in init, are not changed.
     */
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
        // Both cases only notify the callback; nothing here dismisses the popup.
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
