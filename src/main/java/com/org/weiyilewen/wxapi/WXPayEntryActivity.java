/*
 * Receives WeChat payment results. The launch intent and any later one go to IWXAPI.handleIntent,
 * which calls onReq or onResp on this activity. Both close it, and onResp first shows a toast for
 * pay-type responses. MyHandler holds the activity through a WeakReference, and its handleMessage
 * only reads msg.what.
 */
package com.org.weiyilewen.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.org.weiyilewen.app.App;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;

    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        handler = new MyHandler(this);

        // A failure in handleIntent is only printed, and the activity then stays open.
        try {
            Intent intent = this.getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override // 微信发送请求到第三方应用时，会回调到该方法
    public void onReq(BaseReq req) {
        int type = req.getType();
        finish();
    }

    @Override // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    public void onResp(BaseResp resp) {
        // 支付回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success and -2 is a user cancel; any other value appends errStr to the
            // failure text. Non-pay responses close without a toast.
            if (resp.errCode == 0) {
                ToastUtils.show("支付成功");
            } else if (resp.errCode == -2) {
                ToastUtils.show("取消支付");
            } else {
                ToastUtils.show("支付失败:" + resp.errStr);
            }
        }
        finish();
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages for this handler may
         * still be queued.
         */
        private final WeakReference<WXPayEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXPayEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

}
