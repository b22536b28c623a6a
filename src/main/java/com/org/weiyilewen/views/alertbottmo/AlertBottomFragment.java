/*
 * A bottom sheet fragment that shows a caller-supplied web view inside its layout, with a close
 * icon that dismisses it. The caller creates it through newInstance and passes the web view in
 * with setWebView. When the base class calls onView, the fragment moves the web view out of any
 * previous parent and into the container.
 */
package com.org.weiyilewen.views.alertbottmo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;

public class AlertBottomFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    private LinearLayout all;
    private ImageView iv_dismiss;
    private LinearLayout alls;
    private WebView webView;

    /**
     * Because this field is static, the last value from newInstance or setStates is shared by
     * every instance.
     */
    private static int states;

    public static AlertBottomFragment newInstance(int state){
        states = state;
        return new AlertBottomFragment();
    }

    /**
     * Must be called before the view is created, otherwise onView has no web view to add.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setStates(int state){
        states = state;
    }

    @Override
    protected int getTopHeight() {
        // A fixed top height handed to the base class, which decides its unit.
        return 50;
    }

    @Override
    protected ViewGroup getParentLayout() {
        // Returns null until onView has looked up alls.
        return alls;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.alert_bottom_fragment;
    }

    @Override
    protected void onView(View view, ViewGroup container, Bundle savedInstanceState) {
        all = view.findViewById(R.id.all);
        alls = view.findViewById(R.id.alls);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        if (webView != null) {
            // A view can have only one parent, and addView throws if the child already has one, so
            // it is detached first.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // Made visible in case it was hidden where it lived before.
            webView.setVisibility(View.VISIBLE);
            all.addView(webView);
        }
    }

    @Override
    protected void onClick() {
        // Registers the click listener. Taps on the close icon then dismiss the sheet in
        // onClick(View).
        iv_dismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dismiss){
            dismiss();
        }
    }
}
