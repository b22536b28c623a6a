/*
 * Stand-in: the speech service's account ticket would come from the vendor's account service, which
 * cannot be reached here. The ticket is built from the app's own settings: the app key placeholder
 * and the token stored under "nui_token" (absent until a run stores one).
 */
package com.org.weiyilewen.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;

public class Auth {

    /**
     * Where the access token is taken from.
     */
    public enum GetTicketMethod {
        /**
         * A token the app's server issued, for recognition that mixes local and cloud features.
         */
        GET_ACCESS_FROM_SERVER_FOR_MIXED_FEATURES
    }

    /**
     * The ticket the speech SDK is initialised with: app_key, and token when one is stored.
     */
    public static JSONObject getTicket(GetTicketMethod method) {
        JSONObject ticket = new JSONObject();
        ticket.put("app_key", "YOUR_NUI_APP_KEY");
        String token = SPUtils.getInstance().getString("nui_token");
        if (!TextUtils.isEmpty(token)) {
            ticket.put("token", token);
        }
        return ticket;
    }
}
