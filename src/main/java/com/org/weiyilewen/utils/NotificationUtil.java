/*
 * Posts a high-importance notification and then plays a bundled alert sound. On Android 8.0 and
 * later it creates the default_channel channel on every call. Re-creating an existing channel does
 * not change its importance or vibration settings, so the values set here take effect only the
 * first time the channel is created.
 */
package com.org.weiyilewen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.org.weiyilewen.R;

public class NotificationUtil {
    /**
     * 0x123 (291) is used only as the notification tag; the numeric id comes from the clock.
     */
    private static final int NOTIFICATION_ID = 0x123;
    private static final String CHANNEL_ID = "default_channel";
    private static final String CHANNEL_NAME = "默认通知";

    public static void showNotification(Context context,
                                        String title,
                                        String content) {

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 1. Android 8.0+ 必须创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel =
                    new NotificationChannel(
                            CHANNEL_ID,
                            CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH
                    );

            // 开启震动
            channel.enableVibration(true);
            // Android reads this as alternating off and on durations in milliseconds: wait 0,
            // vibrate 100, pause 200, vibrate 300.
            channel.setVibrationPattern(new long[]{0, 100, 200, 300});

            // 允许锁屏显示
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        // 2. 构建通知
        Notification notification =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.icon_logo)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .build();

        // 3. 显示通知
        if (manager != null) {
            // The id is the low 32 bits of the current time, so calls made in different
            // milliseconds post separate notifications instead of replacing one another.
            manager.notify(String.valueOf(NOTIFICATION_ID), (int) System.currentTimeMillis(), notification);

            // The sound is played apart from the channel's own sound settings, and the player is
            // released once playback finishes.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.message_alert);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    System.out.println("播放完成");
                    mp.release();
                }
            });
        }
    }
}
