/*
 * Connects HandSignActivity to its layout. The constructors look up webView and progress by ID in
 * the source view and route taps on ivBack to target.onClick through a debouncing listener, and
 * unbind undoes all of it.
 */
package com.org.weiyilewen.module.realname;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class HandSignActivity_ViewBinding implements Unbinder {
    private HandSignActivity target;

    private View view7f0a0562;

    public HandSignActivity_ViewBinding(HandSignActivity target) {
        // Without an explicit source, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HandSignActivity_ViewBinding(final HandSignActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        // ivBack is kept in a field only so that unbind can detach its listener.
        view7f0a0562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HandSignActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progress = null;

        view7f0a0562.setOnClickListener(null);
        view7f0a0562 = null;
    }
}
