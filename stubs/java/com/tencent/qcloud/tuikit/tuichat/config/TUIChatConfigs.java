package com.tencent.qcloud.tuikit.tuichat.config;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuichat (not served): the custom message types the app registers. A custom
 * message whose JSON names a registered "businessID" is read by the registered bean class and shown
 * by the registered holder class.
 */
public class TUIChatConfigs {
    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContentHolder>> HOLDERS = new HashMap<>();

    public static void registerCustomMessage(String businessID, Class<? extends TUIMessageBean> beanClass,
                                             Class<? extends MessageContentHolder> holderClass) {
        synchronized (BEANS) {
            BEANS.put(businessID, beanClass);
            HOLDERS.put(businessID, holderClass);
        }
    }

    public static Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        synchronized (BEANS) {
            return BEANS.get(businessID);
        }
    }

    public static Class<? extends MessageContentHolder> getMessageHolderClass(String businessID) {
        synchronized (BEANS) {
            return HOLDERS.get(businessID);
        }
    }
}
