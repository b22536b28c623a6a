package com.org.weiyilewen.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.top_app.LimitQueue;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What outlives a test in the shared Robolectric sandbox, put back as on a fresh start: the stored
 * preferences (SPUtils keeps them in memory), whether App.init ran in this process, ButterKnife's tap
 * lock (its release was queued on the previous test's looper) and AntiShake's last taps (taken by a
 * clock that starts again every test).
 */
public final class CleanStart {

    public static void reset() throws ReflectiveOperationException {
        SPUtils.getInstance().clear();
        App.glide_options_preview = null;
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field queue = AntiShake.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((LimitQueue<?>) queue.get(null)).getArrayList().clear();
    }
}
