/*
 * Turns an incoming custom IM message into a chat-list bean. onProcessMessage reads the custom
 * element's bytes as JSON, parses them into a CustomMaManageMessage, and stores that object's desc
 * as the base bean's extra text. onGetDisplayString and getText both just return that extra, so
 * they only return message text after onProcessMessage has run. Replies that quote this message
 * are rendered with the link reply-quote bean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class AdverseMessageSpecBean extends TUIMessageBean {
    /**
     * Holds the parsed payload. It stays null until a parse succeeds, and a failed parse keeps
     * whatever value was already here.
     */
    CustomMaManageMessage customMaManageMessage;


    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                // Gson returns null for a payload that is only whitespace or the JSON literal
                // null, so the fallback branch below also covers those cases.
                customMaManageMessage = gson.fromJson(data, CustomMaManageMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }
        // For example, the payload {"desc":"hi"} sets the extra to "hi". A payload without desc
        // sets the extra to null; only a missing parse result falls back to the localized
        // unsupported-message text.
        if (customMaManageMessage != null) {
            setExtra(customMaManageMessage.desc);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public String getText() {
        return getExtra();
    }


    public CustomMaManageMessage getCustomMaManageMessage() {
        return customMaManageMessage;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }
}
