/*
 * Connects OrgResearchWebViewActivity's bound fields and click handler to the views under a root
 * view, and undoes that in unbind. The constructor looks up each id in source and assigns the
 * matching field. It also attaches DebouncingOnClickListener instances for v_buttom and iv_back
 * that forward to target.onClick. unbind clears the fields and those two listeners.
 */
package com.org.weiyilewen.module.project.project.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class OrgResearchWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null target means the bindings are already gone, and a second unbind
     * throws.
     */
    private OrgResearchWebViewActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these two views.
     */
    private View vButtomView;
    private View ivBackView;

    public OrgResearchWebViewActivity_ViewBinding(OrgResearchWebViewActivity target) {
        // Using the window's decor view as the root means every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public OrgResearchWebViewActivity_ViewBinding(final OrgResearchWebViewActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.pb_news = Utils.findRequiredViewAsType(source, R.id.pb_news, "field 'pb_news'", ProgressBar.class);
        target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
        View view;
        // findRequiredView fails with an error naming this description when the id is missing from
        // the layout, so the layout and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.v_buttom, "field 'v_buttom' and method 'onClick'");
        target.v_buttom = view;
        vButtomView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, before onClick
        // applies its own AntiShake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrgResearchWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.webView = null;
        target.pb_news = null;
        target.rl_status = null;
        target.tv_title = null;
        target.tv_user_name = null;
        target.tv_time = null;
        target.tv_submit_time = null;
        target.v_buttom = null;

        vButtomView.setOnClickListener(null);
        vButtomView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
