package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;

/**
 * Stand-in for TUIKit's tuichat (not served): shows a message's display text.
 */
public class TextMessageHolder extends MessageContentHolder {
    private final TextView textView;

    public TextMessageHolder(View itemView) {
        super(itemView);
        textView = new TextView(itemView.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(8 * itemView.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        msgContentFrame.addView(textView);
    }

    /**
     * Returns 0 in this stub, so no layout resource is given; TUIKit's TextMessageHolder returns
     * its text-message layout here.
     */
    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        textView.setText(msg.onGetDisplayString());
        textView.setBackgroundColor(msg.isSelf() ? 0xFFDCE8FF : 0xFFF2F3F5);
    }
}
