/*
 * Builds the whole page in code in onCreate, then load() asks the IM SDK for the user's profile
 * and scans the full friend list for this user's remark. Both replies fill the views later, and a
 * failed load leaves them blank with no message. The remark field set by showRemark is what the
 * remark screen starts from and what the chat button uses as the chat title. Until the friend list
 * answers, the title falls back to the nickname, or to null if the profile has not arrived either.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.ExtensionItemsView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuicontact (not served): a user's profile (extra "chatId" is the user ID)
 * with their name and the remark the logged-in user gave them. "发消息" opens the one-to-one
 * chat; "备注" opens RemarkActivity and saves the remark it returns (result code 200). Below them
 * stand the items the app registered for TUIConstants.TUIContact.EXTENSION_FRIEND_PROFILE, given
 * this user. It is also a one-to-one chat's info page.
 */
public class FriendProfileActivity extends BaseLightActivity {
    private static final int REQUEST_REMARK = 1;

    private String userId;
    private String nickName;
    private String remark;
    private TextView nameView;
    private TextView remarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("chatId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle("详细资料", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(v -> finish());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        nameView = new TextView(this);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nameView.setPadding(pad, pad, pad, 0);
        root.addView(nameView);
        remarkView = new TextView(this);
        remarkView.setPadding(pad, pad / 2, pad, pad);
        root.addView(remarkView);
        Button remarkButton = new Button(this);
        remarkButton.setText("备注");
        remarkButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, RemarkActivity.class).putExtra("name", remark), REQUEST_REMARK));
        root.addView(remarkButton);
        Button chatButton = new Button(this);
        chatButton.setText("发消息");
        chatButton.setOnClickListener(v -> startActivity(new Intent(this, TUIC2CChatActivity.class)
                .putExtra("chatType", 1)
                .putExtra("chatId", userId)
                .putExtra("chatName", TextUtils.isEmpty(remark) ? nickName : remark)));
        root.addView(chatButton);
        Map<String, Object> param = new HashMap<>();
        param.put(TUIConstants.CONTEXT, this);
        param.put(TUIConstants.TUIContact.USER_ID, userId);
        ExtensionItemsView items = new ExtensionItemsView(this);
        items.show(TUIConstants.TUIContact.EXTENSION_FRIEND_PROFILE, param);
        root.addView(items);
        setContentView(root);
        load();
    }

    private void load() {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> users) {
                nickName = TextUtils.isEmpty(users.get(0).getNickName()) ? userId : users.get(0).getNickName();
                nameView.setText(nickName);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                for (V2TIMFriendInfo friend : friends) {
                    if (friend.getUserID().equals(userId)) {
                        showRemark(friend.getFriendRemark());
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void showRemark(String remark) {
        this.remark = remark;
        remarkView.setText(TextUtils.isEmpty(remark) ? "" : "备注：" + remark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_REMARK || resultCode != 200 || data == null) {
            return;
        }
        String newRemark = data.getStringExtra("KEY_RESULT");
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(userId);
        info.setFriendRemark(newRemark);
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                showRemark(newRemark);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }
}
