/*
 * Lets the user switch which backend server the app talks to. Each of five buttons maps to a
 * server number. Picking a different server stores it with GlobalConstants.setServer, updates the
 * label, then calls the logout endpoint. On success the logout clears saved preferences, posts a
 * logged-out event and closes the screen. Picking the current server does nothing.
 */
package com.org.weiyilewen.module.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class DebugActivity extends BaseActivity {

    @BindView(R.id.tv_current)
    TextView tv_current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initView() {
        setServerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.iv_back,
            R.id.tv_1,
            R.id.tv_2,
            R.id.tv_3,
            R.id.tv_4,
            R.id.tv_5
    })
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click, on top of the debouncing done by the
        // generated binding.
        if (AntiShake.check(view.getId())) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_1:
                // Returning early also skips the logout, so reselecting the active server keeps
                // the session. Example: with CURRENT_SERVER at 3, tapping tv_3 does nothing, while
                // tapping tv_4 sets 4, relabels the screen and logs out.
                if (GlobalConstants.CURRENT_SERVER == 1) {
                    return;
                }
                // The setting and label change before the logout request is sent, so they stay
                // changed even if the request fails.
                GlobalConstants.setServer(1);
                setServerView();
                login_out();
                break;
            case R.id.tv_2:
                if (GlobalConstants.CURRENT_SERVER == 2) {
                    return;
                }
                GlobalConstants.setServer(2);
                setServerView();
                login_out();
                break;
            case R.id.tv_3:
                if (GlobalConstants.CURRENT_SERVER == 3) {
                    return;
                }
                GlobalConstants.setServer(3);
                setServerView();
                login_out();
                break;
            case R.id.tv_4:
                if (GlobalConstants.CURRENT_SERVER == 4) {
                    return;
                }
                GlobalConstants.setServer(4);
                setServerView();
                login_out();
                break;
            case R.id.tv_5:
                if (GlobalConstants.CURRENT_SERVER == 5) {
                    return;
                }
                GlobalConstants.setServer(5);
                setServerView();
                login_out();
                break;
        }
    }

    /**
     * A server number outside 1 to 5 leaves the label as it was.
     */
    private void setServerView() {
        switch (GlobalConstants.CURRENT_SERVER) {
            case 1:
                tv_current.setText("当前服务器：张三");
                break;
            case 2:
                tv_current.setText("当前服务器：李四");
                break;
            case 3:
                tv_current.setText("当前服务器：生产");
                break;
            case 4:
                tv_current.setText("当前服务器：测试");
                break;
            case 5:
                tv_current.setText("当前服务器：开发");
                break;
        }
    }


    public void login_out( ) {
        OkGoUtils.get(this,
                GlobalConstants.LOGIN_REMOVE,
                null, new GsonCallback<Results<V2LoginBean>>() {
                    @Override
                    public void onSuccess(Response<Results<V2LoginBean>> response) {
                        // Clears stored preferences and posts V2EventLogin(false) on the default
                        // EventBus before closing; the empty onError leaves the screen open and
                        // keeps the preferences.
                        SPConfig.clearSP();
                        EventBus.getDefault().post(new V2EventLogin(false));
                        finish();
                    }

                    @Override
                    public void onError(Response<Results<V2LoginBean>> response) {
                    }
                });
    }


}
