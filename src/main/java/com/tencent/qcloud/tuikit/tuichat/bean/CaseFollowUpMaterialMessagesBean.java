/*
 * Parses a custom IM message's JSON payload into a CustomMaManageMessagess and keeps it for
 * getCustomMaManageMessage. It also stores the value returned by that object's getDesc as the
 * inherited extra text. onGetDisplayString and getText both return the extra, so they have content
 * only once onProcessMessage has run. Quoting this message uses the link reply-quote bean.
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

public class CaseFollowUpMaterialMessagesBean extends TUIMessageBean {
    /**
     * Typed as CustomMaManageMessagess rather than CustomMaManageMessage. It is null until a parse
     * succeeds, and a failed parse keeps the earlier value.
     */
    CustomMaManageMessagess customMaManageMessage;


    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decoded with the platform default charset, which is UTF-8 on Android.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                // Writes the raw payload to standard output before parsing.
                System.out.println(data+"的快乐圣诞节");
                Gson gson = new Gson();
                customMaManageMessage = gson.fromJson(data, CustomMaManageMessagess.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }
        // The fallback string is used when parsing threw or Gson returned null, for example for a
        // whitespace-only payload.
        if (customMaManageMessage != null) {
            setExtra(customMaManageMessage.getDesc());
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public String getText() {
        return getExtra();
    }


    public CustomMaManageMessagess getCustomMaManageMessage() {
        return customMaManageMessage;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }
}
