/*
 * Builds the chat card for a patient's case records from the custom element of an IM message.
 * onProcessMessage parses the element's bytes with Gson into a CustomMaManageMessages and stores
 * its desc as the message's extra; getText and onGetDisplayString both return that extra. If the
 * data is empty or cannot be parsed, the extra becomes the localized no_support_msg text instead.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMaManageMessages;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/**
 * Chat card of a patient's case records sent to a doctor ("send_patient_case"). Its JSON is read
 * as CustomMaManageMessages, whose doctorUserId is text; desc is the text shown for it.
 */
public class CustomSendPatientCaseMessageBean extends TUIMessageBean {

    /**
     * Set only by onProcessMessage; stays null when the data is empty or parsing throws.
     */
    CustomMaManageMessages customMaManageMessage;

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decoded with the platform default charset, which on Android is UTF-8.
        String messageString = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(messageString)) {
            try {
                customMaManageMessage = new Gson().fromJson(messageString, CustomMaManageMessages.class);
            } catch (Exception e) {
                // A malformed payload is only logged, and the field is left as it was (null on
                // first processing), so the fallback text below is used.
                TUIChatLog.e("CustomSendPatientCaseMessageBean", "exception e = " + e);
            }
        }
        if (customMaManageMessage != null) {
            setExtra(customMaManageMessage.desc);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public String getText() {
        return getExtra();
    }

    /**
     * Returns null when no payload was parsed.
     */
    public CustomMaManageMessages getCustomMaManageMessage() {
        return customMaManageMessage;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        // Quotes of this card use the link-style quote bean.
        return CustomLinkReplyQuoteBean.class;
    }
}
