package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.ExtensionItemsView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.WelcomeBean;
import com.tencent.qcloud.tuikit.tuichat.component.quickInput.OnQuickInputListner;
import com.tencent.qcloud.tuikit.tuichat.component.quickInput.QuickInputFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuichat (not served): a chat screen. It lists the conversation's messages
 * (extra "chatId" is the peer's user ID or the group ID, "chatName" its title), adds messages that
 * arrive while it is open, marks them read while it is in front, and sends what is typed as a text
 * message. "常用语" opens the app's quick-reply panel (QuickInputFragment, told to load its saved
 * phrases by a WelcomeBean); a picked phrase goes into the input. "更多" opens the input's more
 * panel: the items the app registered for TUIConstants.TUIChat.EXTENSION_INPUT_MORE, given this
 * chat. "聊天信息" in the title bar opens the chat's info page: the peer's profile
 * (FriendProfileActivity) or the group's info (GroupInfoActivity).
 */
public abstract class TUIBaseChatActivity extends BaseLightActivity {
    private static final int HISTORY_COUNT = 100;

    protected ChatInfo chatInfo;
    private ChatMessageAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private FrameLayout quickPanel;
    private ExtensionItemsView morePanel;
    private boolean inFront;

    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    protected abstract int getChatType();

    private final V2TIMAdvancedMsgListener receiver = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsHere(msg)) {
                show(msg);
                if (inFront) {
                    markRead();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatInfo = new ChatInfo();
        chatInfo.setId(getIntent().getStringExtra("chatId"));
        String name = getIntent().getStringExtra("chatName");
        chatInfo.setChatName(TextUtils.isEmpty(name) ? chatInfo.getId() : name);
        chatInfo.setType(getChatType());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(v -> finish());
        titleBar.setTitle("聊天信息", ITitleBarLayout.Position.RIGHT);
        titleBar.setOnRightClickListener(v -> openInfo());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMessageAdapter();
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(this);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        Button quick = new Button(this);
        quick.setText("常用语");
        quick.setOnClickListener(v -> toggleQuickInput());
        inputBar.addView(quick);
        Button more = new Button(this);
        more.setText("更多");
        more.setOnClickListener(v -> toggleMore());
        inputBar.addView(more);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        morePanel = new ExtensionItemsView(this);
        morePanel.setColumns(4);
        morePanel.setAfterTap(() -> morePanel.setVisibility(View.GONE));
        morePanel.setVisibility(View.GONE);
        root.addView(morePanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        quickPanel = new FrameLayout(this);
        quickPanel.setId(View.generateViewId());
        quickPanel.setVisibility(View.GONE);
        root.addView(quickPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inFront = true;
        markRead();
    }

    @Override
    protected void onPause() {
        inFront = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
        super.onDestroy();
    }

    private boolean isGroup() {
        return getChatType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean belongsHere(V2TIMMessage msg) {
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID()) : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    private void loadMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    show(message);
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, callback);
        }
    }

    private void markRead() {
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    private void show(V2TIMMessage message) {
        adapter.addMessage(message);
        messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void toggleMore() {
        if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            return;
        }
        quickPanel.setVisibility(View.GONE);
        Map<String, Object> param = new HashMap<>();
        param.put(TUIConstants.CONTEXT, this);
        param.put(TUIConstants.TUIChat.CHAT_ID, chatInfo.getId());
        param.put(TUIConstants.TUIChat.CHAT_NAME, chatInfo.getChatName());
        param.put(TUIConstants.TUIChat.CHAT_TYPE, getChatType());
        morePanel.show(TUIConstants.TUIChat.EXTENSION_INPUT_MORE, param);
        morePanel.setVisibility(View.VISIBLE);
    }

    private void openInfo() {
        Bundle param = new Bundle();
        if (isGroup()) {
            param.putString(TUIConstants.TUIGroup.GROUP_ID, chatInfo.getId());
            param.putString(TUIConstants.TUIGroup.GROUP_NAME, chatInfo.getChatName());
            TUICore.startActivity("GroupInfoActivity", param);
        } else {
            param.putString("chatId", chatInfo.getId());
            TUICore.startActivity("FriendProfileActivity", param);
        }
    }

    private void toggleQuickInput() {
        if (quickPanel.getVisibility() == View.VISIBLE) {
            quickPanel.setVisibility(View.GONE);
            return;
        }
        morePanel.setVisibility(View.GONE);
        quickPanel.setVisibility(View.VISIBLE);
        if (getSupportFragmentManager().findFragmentById(quickPanel.getId()) == null) {
            QuickInputFragment panel = new QuickInputFragment();
            panel.setListener(new OnQuickInputListner() {
                @Override
                public void onItemClicked(String content) {
                    input.setText(content);
                    quickPanel.setVisibility(View.GONE);
                }

                @Override
                public void onBackClicked() {
                    quickPanel.setVisibility(View.GONE);
                }
            });
            getSupportFragmentManager().beginTransaction().add(quickPanel.getId(), panel).commitNow();
        }
        EventBus.getDefault().post(new WelcomeBean());
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        V2TIMValueCallback<V2TIMMessage> callback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                input.setText("");
                show(message);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getInstance().sendGroupTextMessage(text, chatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
        } else {
            V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), callback);
        }
    }
}
