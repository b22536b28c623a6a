/*
 * Sends a tapped post to the right screen. Posts with community id 999 open their summary as a web
 * page, but only for a logged-in user. All other posts go to the detail screen through
 * CommonFun.gotoDetails.
 */
package com.org.weiyilewen.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.webview.WebViewsActivity;

public class JumpToUtils {
    public static void getIntent(V2PostInfo postInfo, Context context,String categoryNam){
        // The null check comes first because comparing a null community id with 999L would throw
        // NullPointerException on unboxing.
        if (postInfo.getCommunityId() != null && postInfo.getCommunityId() == 999L){
            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                context.startActivity(new Intent(context, InputPhoneActivity.class));
                return;
            }
            Intent intent = new Intent(context, WebViewsActivity.class);
            // For these posts the summary is passed as the page URL, with an empty title.
            intent.putExtra("url", postInfo.getSummary());
            intent.putExtra("title", "");
            context.startActivity(intent);
        } else {
            CommonFun.gotoDetails(postInfo.getCategoryId(), categoryNam,postInfo.getId(), -1, "",-1, -1, -1);
        }
    }
}
