package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

/**
 * Stand-in for TUIKit's timcommon (not served): the row of one message in a chat list. The row
 * (made by {@link #createItemView}, a RelativeLayout) holds the sender's avatar on the left for
 * received messages or on the right for sent ones and, beside it, the sender's name over a content
 * frame into which the holder's
 * {@link #getVariableLayout()} is inflated when the holder is made; the subclass binds it in
 * {@link #layoutVariableViews}.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG_LEFT_ICON = "message_left_icon";
    private static final String TAG_RIGHT_ICON = "message_right_icon";
    private static final String TAG_NAME = "message_name";
    private static final String TAG_GROUP = "message_group";
    private static final String TAG_CONTENT = "message_content";

    /** How the chat list draws its rows. */
    public static class Properties {
        private static final Properties INSTANCE = new Properties();
        private int avatar;

        public static Properties getInstance() {
            return INSTANCE;
        }

        /** The drawable shown for a user without an avatar URL; 0 shows none. */
        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }
    }

    protected Properties properties = Properties.getInstance();
    public ImageView leftUserIcon;
    public ImageView rightUserIcon;
    public TextView usernameText;
    /** The sender's name over the content frame, between the two avatars of the row. */
    public LinearLayout rightGroupLayout;
    public FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewWithTag(TAG_LEFT_ICON);
        rightUserIcon = itemView.findViewWithTag(TAG_RIGHT_ICON);
        usernameText = itemView.findViewWithTag(TAG_NAME);
        rightGroupLayout = itemView.findViewWithTag(TAG_GROUP);
        msgContentFrame = itemView.findViewWithTag(TAG_CONTENT);
        if (getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        }
    }

    /** The layout of the message's content; 0 when the holder builds it itself. */
    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** Places the row for the sender, then lets the subclass bind the content. */
    public void layoutViews(TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        ImageView icon = self ? rightUserIcon : leftUserIcon;
        if (!TextUtils.isEmpty(msg.getFaceUrl())) {
            GlideEngine.loadUserIcon(icon, msg.getFaceUrl(), 0);
        } else {
            icon.setImageResource(properties.getAvatar());
        }
        usernameText.setText(msg.getNickName());
        usernameText.setVisibility(self ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, (self ? rightUserIcon : leftUserIcon).getId());
        rightGroupLayout.setLayoutParams(params);
        rightGroupLayout.setGravity(self ? Gravity.END : Gravity.START);
        msgContentFrame.setBackground(null);
        layoutVariableViews(msg, position);
    }

    public void setMessageBubbleBackground(int resId) {
        msgContentFrame.setBackgroundResource(resId);
    }

    /** The row every holder is made with. */
    public static View createItemView(Context context) {
        int pad = dp(context, 8);
        int iconSize = dp(context, 40);
        RelativeLayout row = new RelativeLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView left = new ImageView(context);
        left.setTag(TAG_LEFT_ICON);
        left.setId(View.generateViewId());
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        row.addView(left, leftParams);

        ImageView right = new ImageView(context);
        right.setTag(TAG_RIGHT_ICON);
        right.setId(View.generateViewId());
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        row.addView(right, rightParams);

        LinearLayout group = new LinearLayout(context);
        group.setTag(TAG_GROUP);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setPadding(pad, 0, pad, 0);
        TextView name = new TextView(context);
        name.setTag(TAG_NAME);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        group.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(context);
        content.setTag(TAG_CONTENT);
        group.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(group, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
