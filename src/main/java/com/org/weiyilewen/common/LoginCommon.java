/*
 * Builds the consent line as one SpannableString with a single ClickableSpan over the bracketed
 * agreement title, which opens WebViewActivity on the service agreement address.
 */
package com.org.weiyilewen.common;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.module.webview.WebViewActivity;

/**
 * Agreement lines under the login and publish forms.
 */
public class LoginCommon {

    /**
     * "我已阅读并同意《乐问医学服务协议》", the agreement in blue and opening the service agreement page.
     */
    public static void setPublishSpannable(TextView textView) {
        String agreement = "《乐问医学服务协议》";
        String text = "我已阅读并同意" + agreement;
        SpannableString ss = new SpannableString(text);
        // The span's place is found by searching the assembled text: the seven leading characters
        // put start at 7, and the ten-character title ends it at 17.
        int start = text.indexOf(agreement);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline, and the two calls after it
                // override both, so they must come after it.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#296AFC"));
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                // WebViewActivity gets the page to load and its heading through the extras url and
                // title.
                intent.putExtra("url", GlobalConstants.SERVICE);
                intent.putExtra("title", "服务协议");
                widget.getContext().startActivity(intent);
            }
        }, start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Taps reach the span only through a LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
