/*
 * Public-field carrier of a sender, a recipient, a list of ServicePackageResultBean and the
 * FragmentActivity to use.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ServicePackageResultBean;

import java.util.ArrayList;

/**
 * eventbus 消息
 */
public class EventServicePackage {
    public String to;
    public String from;

    public ArrayList<ServicePackageResultBean> list;
    public FragmentActivity activity;
}
