package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's tuichat (not served): the messages of a chat. A custom message is read by
 * the bean class registered for the "businessID" in its JSON and shown by the holder class
 * registered with it; text, and custom messages of unregistered types, show as text.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
    private static final String TAG = "ChatMessageAdapter";

    private final List<TUIMessageBean> beans = new ArrayList<>();
    private final List<Class<? extends MessageContentHolder>> holderOfItem = new ArrayList<>();
    private final List<Class<? extends MessageContentHolder>> viewTypes = new ArrayList<>();

    public void addMessage(V2TIMMessage message) {
        Class<? extends MessageContentHolder> holderClass = TextMessageHolder.class;
        TUIMessageBean bean = null;
        String businessID = businessID(message);
        Class<? extends TUIMessageBean> beanClass = TUIChatConfigs.getMessageBeanClass(businessID);
        if (beanClass != null) {
            try {
                bean = beanClass.newInstance();
                holderClass = TUIChatConfigs.getMessageHolderClass(businessID);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot make " + beanClass, e);
            }
        }
        if (bean == null) {
            bean = new TextMessageBean();
        }
        bean.setCommonAttribute(message);
        beans.add(bean);
        holderOfItem.add(holderClass);
        notifyItemInserted(beans.size() - 1);
    }

    private static String businessID(V2TIMMessage message) {
        if (message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            return new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optString("businessID", null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MessageContentHolder> holderClass = holderOfItem.get(position);
        int type = viewTypes.indexOf(holderClass);
        if (type < 0) {
            viewTypes.add(holderClass);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return viewTypes.get(viewType).getConstructor(android.view.View.class)
                    .newInstance(MessageContentHolder.createItemView(parent.getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + viewTypes.get(viewType), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
        holder.layoutViews(beans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
