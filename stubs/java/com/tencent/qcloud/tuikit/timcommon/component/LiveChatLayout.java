package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * Stand-in for TUIKit's live-room chat (not served), which the tuiplayer and tuipusher containers
 * show: once given the room's IM group, the group's text messages as they arrive (sender's name, then
 * the text, newest at the bottom) and a box with 发送 that sends a comment to the group. Nothing shows
 * before a group is given.
 */
public class LiveChatLayout extends LinearLayout {
    private final ScrollView scroll;
    private final LinearLayout lines;
    private final LinearLayout inputBar;
    private final EditText input;
    private String groupId;

    private final V2TIMAdvancedMsgListener receiver = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (groupId != null && groupId.equals(msg.getGroupID())) {
                show(msg);
            }
        }
    };

    public LiveChatLayout(Context context) {
        this(context, null);
    }

    public LiveChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);
        scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        lines = new LinearLayout(context);
        lines.setOrientation(VERTICAL);
        lines.setGravity(Gravity.BOTTOM);
        scroll.addView(lines, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad / 2, pad, pad);
        input = new EditText(context);
        input.setHint("说点什么…");
        input.setSingleLine(true);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        input.setTextColor(Color.BLACK);
        input.setHintTextColor(Color.GRAY);
        input.setBackgroundColor(0xFFE8E8E8);
        input.setPadding(pad, pad / 2, pad, pad / 2);
        inputBar.addView(input, new LayoutParams(0, dp(36), 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setTextColor(Color.WHITE);
        send.setBackgroundColor(0xFF296AFC);
        send.setMinWidth(0);
        send.setMinimumWidth(0);
        send.setMinHeight(0);
        send.setMinimumHeight(0);
        send.setPadding(dp(14), 0, dp(14), 0);
        send.setOnClickListener(v -> send());
        LayoutParams sendParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(36));
        sendParams.setMarginStart(pad);
        inputBar.addView(send, sendParams);
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.setVisibility(GONE);
        inputBar.setVisibility(GONE);
    }

    /** The room's IM group: its messages show from now on, and comments go to it. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        int shown = TextUtils.isEmpty(groupId) ? GONE : VISIBLE;
        scroll.setVisibility(shown);
        inputBar.setVisibility(shown);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
        super.onDetachedFromWindow();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || TextUtils.isEmpty(groupId)) {
            return;
        }
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                input.setText("");
                show(msg);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A text message as a line: the sender's name (nickname, else user ID) in yellow, then the text. */
    private void show(V2TIMMessage msg) {
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return;
        }
        String name = TextUtils.isEmpty(msg.getNickName()) ? msg.getSender() : msg.getNickName();
        SpannableString line = new SpannableString(name + "：" + msg.getTextElem().getText());
        line.setSpan(new ForegroundColorSpan(0xFFFFD54F), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(getContext());
        view.setText(line);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundColor(0x99000000);
        view.setPadding(dp(8), dp(4), dp(8), dp(4));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(8), dp(2), dp(8), dp(2));
        lines.addView(view, params);
        scroll.post(() -> scroll.fullScroll(FOCUS_DOWN));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
