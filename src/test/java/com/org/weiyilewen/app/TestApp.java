package com.org.weiyilewen.app;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.utils.DoubleUtils;
import com.org.weiyilewen.module.home.bean.NewsFragmentBean;
import com.lzy.okgo.OkGo;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.top_app.LimitQueue;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric creates this in place of App for every test (it looks for "Test" + the manifest's
 * application class). Before App starts, it starts the server stand-in and points the app's server
 * addresses at it (the setting weiyilewen.server, read when GlobalConstants loads), so no test reaches
 * a host that the code names. One stand-in serves all tests of a Robolectric sandbox, emptied before
 * each test.
 */
public class TestApp extends App implements TestLifecycleApplication {
    private static ApiServer server;
    /** GlobalConstants' changeable fields as the app loaded them. */
    private static Map<Field, Object> addresses;
    /**
     * The crash handler App installs. The JVM's own is put back, so that a stray thread of one test
     * can't end the whole run through the crash page's System.exit.
     */
    public static Thread.UncaughtExceptionHandler crashHandler;

    @Override
    public void onCreate() {
        server().reset();
        try {
            freshStart();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        // FileConfig keeps the folders of the first test that read it (one process, one app): they
        // are made again, since the sandbox removed that test's files.
        for (File folder : new File[] {FileConfig.URL_CACHE, FileConfig.URL_FILE, FileConfig.URL_EXTERNAL_CACHE, FileConfig.URL_EXTERNAL_FILE}) {
            folder.mkdirs();
        }
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(jvm);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The test's requests still under way are cancelled: their answers would otherwise reach the next
     * test's main looper, and its screens' callbacks the next test's Application.
     */
    @Override
    public void afterTest(Method method) {
        OkGo.getInstance().cancelAll();
    }

    /**
     * What outlives a test in the shared Robolectric sandbox, put back as on a fresh start: the stored
     * preferences (SPUtils keeps them in memory), whether App.init ran in this process, ButterKnife's tap
     * lock (its release was queued on the previous test's looper), AntiShake's last taps (taken by a
     * clock that starts again every test), the last taps OtherUtils.isFastClick and PictureSelector
     * guarded (a previous test's tap would make the first one here "too fast"), and the event bus (its
     * subscribers, sticky events and main-thread queue belong to the previous test's screens), and the
     * home channel last shown (NewsFragmentBean; the article page waits a second after "指南"), and the IM
     * stand-in (its users, chats and this device's listeners), and the server addresses in GlobalConstants
     * (the debug screen's server switch, setServer, rewrites them for the rest of the process).
     */
    private static void freshStart() throws ReflectiveOperationException {
        SPUtils.getInstance().clear();
        if (addresses == null) {
            addresses = new HashMap<>();
            for (Field field : GlobalConstants.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    addresses.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> address : addresses.entrySet()) {
            address.getKey().set(null, address.getValue());
        }
        V2TIMManager.reset();
        App.glide_options_preview = null;
        NewsFragmentBean.setName(null);
        App.mStack = null; // App's stack of open screens: the last test's are gone
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field queue = AntiShake.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((LimitQueue<?>) queue.get(null)).getArrayList().clear();
        for (String name : new String[] {"lastClickTime", "lastClickTime_delay"}) {
            Field lastClick = OtherUtils.class.getDeclaredField(name);
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field pickerTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        pickerTap.setAccessible(true);
        pickerTap.setLong(null, Long.MIN_VALUE / 2);
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            server = new ApiServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("weiyilewen.server", server.url());
        }
        return server;
    }

    /**
     * Logs in with the SMS code the stand-in sent to this phone and keeps the session in SP as the
     * app's login does (token, isLogin, user_id). Returns the token.
     */
    public static String login(String mobile) throws IOException {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(GlobalConstants.GET_CODE + "?mobile=" + mobile).build()).execute().close();
        FormBody form = new FormBody.Builder().add("mobile", mobile).add("code", server().smsCode(mobile)).build();
        try (Response response = client.newCall(new Request.Builder().url(GlobalConstants.LOGIN_URL).post(form).build()).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            SPUtils.getInstance().put("token", data.getString("access_token"));
            SPUtils.getInstance().put("isLogin", true);
            SPUtils.getInstance().put("user_id", data.getLongValue("user_id"));
            return data.getString("access_token");
        }
    }

    /**
     * Runs the main looper (where the app's callbacks arrive) until done holds, for at most 10 s; at
     * least once, so that what a tap queued (ButterKnife's release of its tap lock) has run.
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
