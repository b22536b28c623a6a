/*
 * Wraps the imported WebView so each scroll change is reported to one optional listener. The
 * listener receives only the new vertical offset, and only after the base class has handled the
 * change.
 */
package com.org.weiyilewen.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ScrollableWebView extends WebView {
    private OnScrollListener onScrollListener;

    public ScrollableWebView(Context context) {
        super(context);
    }

    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the top offset t is passed on. The horizontal offset and both old offsets are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
