package com.org.weiyilewen.utils.wx;

import com.org.weiyilewen.app.App;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat authorisation. The answer arrives in WXEntryActivity, which tells the requests apart by
 * the state sent here.
 */
public class LoginWxUtils {
    public static void login(String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        App.mWxApi.sendReq(req);
    }
}
