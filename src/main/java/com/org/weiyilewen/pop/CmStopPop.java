/*
 * Shows a notice that service access has been stopped, with the contact number inside the message
 * drawn as a tappable link. Tapping the link passes the number to the listener registered through
 * setOnCallPhoneListener and closes the popup. The dismiss label closes the popup and finishes the
 * host activity.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.org.weiyilewen.R;

import razerdp.basepopup.BasePopupWindow;

public class CmStopPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_content, tv_dismiss;

    public void setOnCallPhoneListener(CmStopPop.onCallPhoneListener listener) {
        this.listener = listener;
    }

    private CmStopPop.onCallPhoneListener listener;

    public CmStopPop(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.pop_cm_stop);
        tv_content = findViewById(R.id.tv_content);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(this);

        SpannableString ss = new SpannableString("您的服务权限以被停用，\n" +
                "请联系13000000000");

        // Offsets 15 to 26 cover exactly the eleven digits. The first line, its comma and the line
        // break take 12 characters and "请联系" takes three more, so the digits start at 15 and the
        // exclusive end is 26. The same range is used for all three spans.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#296AFC")), 15, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 15, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(Color.parseColor("#296AFC"));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // When no listener is set, the tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.callPhone("13000000000");
                    dismiss();
                }
            }
        }, 15, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The movement method set right after this is what routes touches to the ClickableSpan;
        // without it the link is drawn but its onClick never fires.
        tv_content.setText(ss);
        //需要执行这一步
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // tv_dismiss is the only view given this listener, so every click here closes the popup
        // and ends the host activity.
        this.dismiss();
        getContext().finish();
    }

    public interface onCallPhoneListener {
        void callPhone(String phone);
    }
}
