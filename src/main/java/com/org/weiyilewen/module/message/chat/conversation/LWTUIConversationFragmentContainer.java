package com.org.weiyilewen.module.message.chat.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.module.message.chat.contact.LWStartC2CChatActivity;
import com.org.weiyilewen.module.message.notice.LWNewFriendActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The conversation list of the logged-in IM user (MessageActivity hosts it): every C2C and group
 * conversation with its last message and unread count, newest first as IM returns them. A tap
 * opens the chat; the list reloads when the unread total changes and when the page comes back.
 * The top icons scan a QR code (iv_scan), open friend requests (iv_add) and the address book
 * (iv_contact).
 */
public class LWTUIConversationFragmentContainer extends BaseFragment {
    private static final int PAGE_COUNT = 100;

    ViewGroup searchLayout;
    ViewGroup mTabLayout;
    TabLayout mConversationTabLayout;
    ViewGroup mConversationGroupSettingLayout;
    ViewPager2 mViewPager;
    ImageView iv_scan;
    ImageView iv_add;
    ImageView iv_contact;

    private ConversationAdapter conversationAdapter;

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            loadConversations();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lw_tui_conversation_container;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        // No search and no conversation groups here: one page holds all conversations.
        searchLayout.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        mConversationTabLayout.setVisibility(View.GONE);
        mConversationGroupSettingLayout.setVisibility(View.GONE);
        conversationAdapter = new ConversationAdapter();
        conversationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                openChat(conversationAdapter.getData().get(position));
            }
        });
        mViewPager.setAdapter(new PageAdapter());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, PAGE_COUNT, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                if (conversationAdapter == null) {
                    return;
                }
                conversationAdapter.setList(result.getConversationList());
                if (conversationAdapter.getData().isEmpty()) {
                    EmptyListUtils.setAdapterEmpty(conversationAdapter, "暂无消息");
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (conversationAdapter != null) {
                    conversationAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(conversationAdapter, "暂无消息");
                }
            }
        });
    }

    private void openChat(V2TIMConversation conversation) {
        String self = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
            TUIUtils.startChat(conversation.getGroupID(), conversation.getShowName(), V2TIMConversation.V2TIM_GROUP, 0, false, self, conversation.getGroupID(), 0);
        } else {
            TUIUtils.startChat(conversation.getUserID(), conversation.getShowName(), V2TIMConversation.V2TIM_C2C, 0, false, self, conversation.getUserID(), 0);
        }
    }

    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_scan) {
            startActivity(new Intent(getActivity(), QRScanActivity.class));
        } else if (v.getId() == R.id.iv_add) {
            startActivity(new Intent(getActivity(), LWNewFriendActivity.class).putExtra("type", "friend"));
        } else if (v.getId() == R.id.iv_contact) {
            startActivity(new Intent(getActivity(), LWStartC2CChatActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        super.onDestroy();
    }

    /**
     * The pager's single page: the conversation list.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView list = new RecyclerView(parent.getContext());
            list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            list.setAdapter(conversationAdapter);
            return new RecyclerView.ViewHolder(list) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    private static class ConversationAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        ConversationAdapter() {
            super(R.layout.item_lw_conversation);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, V2TIMConversation item) {
            AppImageLoader.CircleImage(item.getFaceUrl(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, item.getShowName());
            V2TIMMessage last = item.getLastMessage();
            String content = "";
            String time = "";
            if (last != null) {
                content = last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && last.getTextElem() != null
                        ? last.getTextElem().getText() : "[消息]";
                time = timeFormat.format(new Date(last.getTimestamp() * 1000));
            }
            holder.setText(R.id.tv_content, content);
            holder.setText(R.id.tv_time, time);
            int unread = item.getUnreadCount();
            holder.setText(R.id.tv_num, unread > 99 ? "99+" : String.valueOf(unread));
            holder.setGone(R.id.tv_num, unread <= 0);
        }
    }
}
