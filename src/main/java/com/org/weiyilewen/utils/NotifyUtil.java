/*
 * Posts a heads-up style message notification on the push_high_msg channel, which is not created
 * here. On Android 8.0 and later that channel must already exist for the notification to be shown.
 */
package com.org.weiyilewen.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.org.weiyilewen.R;

public class NotifyUtil {

    /**
     * A fixed id, so each new notification from this method replaces the previous one.
     */
    private static final int NOTIFY_ID = 10086;

    public static void sendHeadsUpNotify(Context  context ,String title,String  content) {
        Notification notification =
                new NotificationCompat.Builder(context, "push_high_msg")
                        .setSmallIcon(R.mipmap.icon_logo)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)

                        // ⭐⭐⭐ 悬浮通知核心：震动 + 铃声
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)

                        // ⭐⭐⭐ 悬浮弹出：优先级 HIGH
                        .setPriority(NotificationCompat.PRIORITY_HIGH)

                        // ⭐⭐⭐ 悬浮横幅要求
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                        .build();

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The NotificationManager is used without a null check here.
        manager.notify(NOTIFY_ID, notification);
    }
}
