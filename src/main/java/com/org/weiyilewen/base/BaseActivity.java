/*
 * Base screen that builds every subclass through a fixed onCreate sequence: beforeSetView, init,
 * initView, initData, initListener. init sets the layout, binds ButterKnife views, optionally
 * registers with EventBus and creates the login popup. The activity is added to App's list on
 * create and removed on destroy. It also shows a single loading dialog, pins resources to a
 * default configuration and hides the soft keyboard when a touch lands outside the focused
 * EditText.
 */
package com.org.weiyilewen.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.model.event.EventInfos;
import com.org.weiyilewen.model.event.V2EventToLogin;
import com.org.weiyilewen.pop.PopEventLogin;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    protected static final String TAG = "Activity_lift";
    private boolean isshow = false;
    private Unbinder mBinder;
    private Bundle savedInstanceState;
    /**
     * Created in init; getLogin and onRestart dereference it, so both need init to have run first.
     */
    private PopEventLogin popEventLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        Log.d(TAG, this.getClass().getName() + "---------------------->onCreate" + "---------------------------");
        App.addActivity(this);//加入全局Activity栈

        //设置view之前
        beforeSetView();
        //初始化基本信息
        init();
        //初始化控件
        initView();
        //初始化数据
        initData(savedInstanceState);
        //初始化点击监听
        initListener();
    }

    @Override
    public Resources getResources() {//禁止字体大小改变
        // Builds a fresh default Configuration (font scale 1.0) and applies it to the resources on
        // every call, so the system font size setting does not scale text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Runs the task and discards any Exception it throws, so the calling code continues; Errors
     * are not caught and still propagate.
     */
    protected final void safeRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
        }
    }

    /**
     * 子界面
     */
    protected void init() {
        // The layout must be in place before ButterKnife.bind below, which looks the views up in
        // it.
        setView();
        // Bound only once per instance, so calling init again does not rebind; onDestroy unbinds
        // this binder.
        if (mBinder == null) {
            mBinder = ButterKnife.bind(this);
        }
        // Only subclasses returning true here receive getLogin; the same check gates unregistering
        // in onDestroy.
        if (isHasEvent()) {
            EventBus.getDefault().register(this);
        }
//      沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        popEventLogin = new PopEventLogin(this);
    }

    /**
     * 设置视图
     * BaseToolBarActivity修改该方法
     */
    protected void setView() {
        this.setContentView(this.getLayoutId());
    }

    /**
     * 设置布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 设置界面前
     */
    protected void beforeSetView() {
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 设置监听事件
     */
    protected void initListener() {

    }

    /**
     * 是否注册EventBus
     *
     * @return
     */
    protected boolean isHasEvent() {
        // Default false: EventBus is not registered and getLogin is never delivered.
        return false;
    }

    /**
     * 处理全局异常
     */
    public void handleGlobalCrash() {
        // Delivered to whichever registered subscribers accept EventInfos; this class does not
        // handle it itself.
        EventInfos eventInfos = new EventInfos();
        eventInfos.setState("1");
        EventBus.getDefault().post(eventInfos);
    }

    /**
     * 获取事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLogin(V2EventToLogin infos) {
        // Shows the popup only when it is not already up. The sticky V2EventToLogin is removed
        // first, so it is not redelivered to the next screen that registers.
        if (!popEventLogin.isShowing()) {
            EventBus.getDefault().removeStickyEvent(V2EventToLogin.class);
            popEventLogin.showPopupWindow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this screen, a login popup that is still open is closed once the isLogin
        // preference is true.
        if (SPUtils.getInstance().getBoolean("isLogin") && popEventLogin.isShowing()) {
            popEventLogin.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mBinder was set in init, which onCreate always calls.
        mBinder.unbind();
        super.onDestroy();
        OkGoUtils.cancel(this);
        //解除关联
        if (isHasEvent()) {
            // removeAllStickyEvents clears sticky events for the whole default bus, not just those
            // for this activity.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        JzvdStd.releaseAllVideos();//释放视频流
        // Pairs with App.addActivity in onCreate.
        App.removeActivity(this);
    }

    public void showToast(String txt) {
        ToastUtils.show(txt);
    }

    private Dialog dialog;

    public void showLoading(String txt) {
        // A new dialog is created only when none is showing; while one is visible, further calls
        // are ignored and its text is not changed.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.dialog_loading(this, txt);
            dialog.show();
        }
    }

    public void dismissLoading() {
        // Null-safe, so it may be called before any showLoading.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 点击非EditText区域时隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard hiding is decided only on ACTION_DOWN, before the event is dispatched, so the
        // touched view still receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, the same route
        // Activity.dispatchTouchEvent takes for them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    //获取InputMethodManager，隐藏软键盘,点击区域为EditText
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when focus is on an EditText and the touch is outside its bounds; any
        // other focus, or none, keeps the keyboard. Bounds are exclusive: for an EditText at left
        // 100, top 200, 300 wide and 50 high, a touch at (250, 220) keeps the keyboard, while
        // (100, 220) hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
