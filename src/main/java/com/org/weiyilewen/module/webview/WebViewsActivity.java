package com.org.weiyilewen.module.webview;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.utils.wx.ShareWxUtils;

/**
 * H5 page of a link post (community 999: the post's summary is the page address). Extras: "url",
 * "title". Besides the usual bridge, the page can share a link to a WeChat friend through
 * injectedObject.shareWxFriend(url); ShareWxUtils treats the "WebViewsActivity" title as this
 * page's marker and sends the page title as the card's text.
 */
public class WebViewsActivity extends WebViewActivity implements MyJavascriptInterface.OnCallBacks {

    @Override
    protected MyJavascriptInterface createJavascriptInterface() {
        return new MyJavascriptInterface(this, webView, this);
    }

    /**
     * code 1: share url to a WeChat friend. Called from the page's thread.
     */
    @Override
    public void onCallBack(int code, final String msg) {
        if (code != 1) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle("WebViewsActivity");
                shareBean.setText(webView.getTitle());
                shareBean.setUrl(msg);
                ShareWxUtils.setImgUrl(R.mipmap.zhengji, shareBean);
                new ShareWxUtils(WebViewsActivity.this, ShareWxUtils.TYPE_WEB, shareBean).shareRequest(ShareWxUtils.TO_WX);
            }
        });
    }
}
