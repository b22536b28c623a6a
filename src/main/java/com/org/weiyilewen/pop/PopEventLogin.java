/*
 * Sends the user back to login. Outside taps and the back key cannot close this popup, so its done
 * button is the only way out.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.CommonFun;
import com.org.weiyilewen.model.event.V2EventCleanSP;
import com.org.weiyilewen.model.event.V2EventLogin;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class PopEventLogin extends BasePopupWindow {
    private TextView tv_done;

    public PopEventLogin(Context context) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(R.layout.pop_event_login);
        tv_done = findViewById(R.id.tv_done);
        tv_done.setOnClickListener(v -> {
            // Posts the clearing event before the login event on the default bus, then opens the
            // login screen, then closes the popup.
            EventBus.getDefault().post(new V2EventCleanSP());
            EventBus.getDefault().post(new V2EventLogin(true));
            CommonFun.gotoLoginActivity();
            dismiss();
        });
    }
}
