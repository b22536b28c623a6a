/*
 * Converts a custom IM message into a chat bean. onProcessMessage reads the custom element's
 * bytes, parses them with Gson into a CustomMaManageMessage, and saves its desc as the extra.
 * onGetDisplayString and getText read that extra, so they reflect whatever the last
 * onProcessMessage call stored.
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

public class ReportsMessageSpecsBean extends TUIMessageBean {

    /**
     * Remains null until a payload parses. A later call that fails to parse does not clear it.
     */
    CustomMaManageMessage customMaManageMessage;

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decoded with the platform default charset; empty data skips parsing and goes straight to
        // the null check.
        String messageString = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(messageString)) {
            try {
                Gson gson = new Gson();
                customMaManageMessage = gson.fromJson(messageString, CustomMaManageMessage.class);
            } catch(Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }
        // For malformed bytes, the exception is logged, the field stays null, and the extra
        // becomes the localized not-supported text instead of desc.
        if (customMaManageMessage!=null) {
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
