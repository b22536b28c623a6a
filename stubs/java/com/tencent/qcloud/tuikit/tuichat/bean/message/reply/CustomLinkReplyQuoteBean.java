package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;

/**
 * Stand-in for TUIKit's tuichat (not served): the quote kind the app's card messages name. The
 * stand-in chat screen has no replies, so it carries nothing.
 */
public class CustomLinkReplyQuoteBean extends TUIReplyQuoteBean {
}
