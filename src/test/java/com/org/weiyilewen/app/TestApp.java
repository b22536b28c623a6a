package com.org.weiyilewen.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.utils.DoubleUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.home.bean.NewsFragmentBean;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.login.register.PasswordActivity;
import com.org.weiyilewen.module.login.welcome.WelcomeActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.SettingActivity;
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
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.RecordedRequest;
import org.greenrobot.eventbus.EventBus;
import com.tencent.qcloud.tuicore.TUILogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric creates this in place of App for every test (it looks for "Test" + the manifest's
 * application class). Before App starts, it starts the server stand-in and points the app's server
 * addresses at it (the setting weiyilewen.server, read when GlobalConstants loads), so no test reaches
 * a host that the code names. One stand-in serves all tests of a Robolectric sandbox, emptied before
 * each test.
 * <p>
 * Tests give the app only what a user or the backend gives it: the session comes from the login
 * screen ({@link #login}), data from the stand-in's seeds. The one state that a test may put into SP
 * by hand is the launcher's privacy consent (is_first_come, inited): runs begin behind the signature
 * check, at MainActivity, so SplashActivity never gets to compute it.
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
        // The app's addresses point at this stand-in, set before each test: the other sandbox's TestApp (a
        // @GraphicsMode(NATIVE) test runs in its own) points this JVM-wide setting at its own stand-in,
        // and the app also reads it as it runs.
        System.setProperty("weiyilewen.server", server.url());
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
     * test's main looper, and its screens' callbacks the next test's Application. The test's OkHttp
     * client is let go as a process's end would let it go (the next App.init, or else OkGo, makes a
     * new one): its dispatcher's threads end, and its idle connections are closed, so the stand-in's
     * threads that serve them end too; otherwise every test of the run would leave them behind in the
     * one JVM.
     */
    @Override
    public void afterTest(Method method) {
        OkGo.getInstance().cancelAll();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        client.dispatcher().executorService().shutdown();
        ConnectionPool pool = client.connectionPool();
        pool.evictAll();
        synchronized (pool) {
            pool.notifyAll(); // its cleanup thread, waiting (on the pool) to close idle connections, finds none and ends
        }
        OkGo.getInstance().setOkHttpClient(null);
    }

    /**
     * What outlives a test in the shared Robolectric sandbox, put back as on a fresh start: the stored
     * preferences (SPUtils keeps them in memory), whether App.init ran in this process, ButterKnife's tap
     * lock (its release was queued on the previous test's looper), AntiShake's last taps (taken by a
     * clock that starts again every test), the last taps OtherUtils.isFastClick and PictureSelector
     * guarded (a previous test's tap would make the first one here "too fast"), and the event bus (its
     * subscribers, sticky events and main-thread queue belong to the previous test's screens), and the
     * home channel last shown (NewsFragmentBean; the article page waits a second after "指南"), and the IM
     * stand-in (its users, chats and this device's listeners), the applets the applet host stand-in
     * records as running, and the server addresses in GlobalConstants (the debug screen's server
     * switch, setServer, rewrites them for the rest of the process).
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
        FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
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
        }
        return server;
    }

    /**
     * Logs in (as {@link #login}) with an account whose certification of this type (2 doctor, 4/5
     * organisation, 6 MA, 7 student, 8 case manager) the backend approved: the account's type.
     */
    public static String loginAs(String mobile, int userType) throws InterruptedException {
        server().seed(GlobalConstants.AUTH_INFO + "/" + userType, "{\"phone\":\"" + mobile + "\",\"auditStatus\":2}");
        return login(mobile);
    }

    /**
     * Logs in as the user does ({@link #skipSuggestions}), and the user leaves the app. Returns the
     * token the app stored.
     */
    public static String login(String mobile) throws InterruptedException {
        leave(skipSuggestions(mobile));
        return SPUtils.getInstance().getString("token");
    }

    /**
     * Logs in ({@link #loginFromMain}) and skips (暂不关注) the follow suggestions that the main screen
     * then shows; returns the main screen in front.
     */
    public static ActivityController<MainActivity> skipSuggestions(String mobile) throws InterruptedException {
        ActivityController<MainActivity> main = loginFromMain(mobile);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, nextStarted()).setup();
        Ui.tap(welcome.get().findViewById(R.id.tv_no_attention));
        return toMain(main, welcome);
    }

    /**
     * The main screen that a screen over it (which stopped it) starts as it closes, taken as Android
     * takes the start: a singleTask main screen that is alive gets the intent and comes back to the
     * front, the screens over it closing; otherwise a new one is built. Returns the main screen in front.
     */
    public static ActivityController<MainActivity> toMain(ActivityController<MainActivity> main, ActivityController<?> over)
            throws InterruptedException {
        Intent intent = nextStarted();
        settle();
        main.pause().stop();
        over.pause();
        if (intent.resolveActivityInfo(main.get().getPackageManager(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            main.restart().newIntent(intent).resume();
        } else {
            main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        }
        over.stop().destroy();
        settle();
        return main;
    }

    /** Back from the main screen: the user leaves the app. */
    public static void leave(ActivityController<MainActivity> main) {
        main.get().onBackPressed();
        main.pause().stop().destroy();
    }

    /**
     * Opens the app (MainActivity), taps the workstation tab, which asks for a login (a logged-in
     * account first logs out in Mine's settings), types the phone, asks for the code, types the code
     * that the SMS brought (the stand-in's), ticks the agreement and logs in. The app stores the
     * session and signs in to IM; a new account's password screen is skipped and its certification
     * left. Returns the main screen, come back to the front.
     */
    public static ActivityController<MainActivity> loginFromMain(String mobile) throws InterruptedException {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent loginScreen;
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            loginScreen = logout(main.get());
        } else {
            Ui.tap(main.get().findViewById(R.id.ll_tab_workstation));
            loginScreen = nextStarted();
        }
        main.pause().stop();
        ActivityController<InputPhoneActivity> screen = Robolectric.buildActivity(InputPhoneActivity.class, loginScreen).setup();
        InputPhoneActivity login = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen takes no tap within a second of the last on the same button
        ((EditText) login.findViewById(R.id.et_phone_code)).setText(mobile);
        RecordedRequest earlier = server().lastRequest(GlobalConstants.GET_CODE);
        Ui.tap(login.findViewById(R.id.bt_getcode));
        runUntil(() -> server().lastRequest(GlobalConstants.GET_CODE) != earlier);
        settle();
        ((EditText) login.findViewById(R.id.et_code)).setText(server().smsCode(mobile));
        Ui.tap(login.findViewById(R.id.ck_privacy_policy));
        Ui.tap(login.findViewById(R.id.tv_next));
        runUntil(() -> SPUtils.getInstance().getBoolean("isLogin")
                && String.valueOf(SPUtils.getInstance().getLong("user_id")).equals(TUILogin.getLoginUser()));
        Intent next = nextStarted();
        if (next.getComponent().getClassName().equals(PasswordActivity.class.getName())) {
            ActivityController<PasswordActivity> password = Robolectric.buildActivity(PasswordActivity.class, next).setup();
            Ui.tap(password.get().findViewById(R.id.tv_skip_pass));
            nextStarted(); // the certification list, which the user leaves
            password.pause().stop().destroy();
        }
        settle();
        screen.pause().stop().destroy();
        return main.restart().resume();
    }

    /**
     * Logs the account out as the user does, in Mine's settings (退出登录, confirmed); returns the
     * login screen that then opens.
     */
    public static Intent logout(MainActivity main) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened before (the follow suggestions of a login) are left
        }
        Ui.tap(main.findViewById(R.id.ll_tab_mine));
        shadowOf(Looper.getMainLooper()).idle();
        Ui.tap(main.findViewById(R.id.ll_set));
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup();
        Ui.tap(settings.get().findViewById(R.id.tv_out_login));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent loginScreen = nextStarted();
        settle();
        settings.pause().stop().destroy();
        return loginScreen;
    }

    /**
     * Waits until no request is on its way and every answer has reached the screens (also those of
     * the requests the answers send).
     */
    public static void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            runUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** The screen the app started last, once one is started. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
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
