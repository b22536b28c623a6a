package com.tencent.qcloud.tuikit.timcommon.bean;

/**
 * Stand-in for TUIKit's timcommon (not served): the kind of quote shown when a message is replied
 * to. Message beans name their quote class; the stand-in chat screen has no replies, so it carries
 * nothing.
 */
public abstract class TUIReplyQuoteBean {
}
