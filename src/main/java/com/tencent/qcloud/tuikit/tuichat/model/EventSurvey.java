/*
 * Public-field carrier of a sender, a recipient, an int type and a FragmentActivity.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import androidx.fragment.app.FragmentActivity;

/**
 * eventbus 消息
 */
public class EventSurvey {
    public String to;
    public String from;
    public int type;
    public FragmentActivity activity;
}
