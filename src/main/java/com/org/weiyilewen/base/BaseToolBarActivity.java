/*
 * Toolbar variant of BaseActivity. It wraps every subclass layout inside a shared activity_base
 * frame that holds an app bar and a toolbar. The toolbar is shown, and its navigation button
 * finishes the screen.
 */
package com.org.weiyilewen.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.views.top_app.AntiShake;

public abstract class BaseToolBarActivity extends BaseActivity {

    @BindView(R.id.appbar)
    protected AppBarLayout appbar;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title_left)
    protected TextView toolbar_title_left;
    @BindView(R.id.toolbar_title)
    protected TextView toolbar_title;
    @BindView(R.id.toolbar_right)
    protected TextView toolbar_right;
    @BindView(R.id.coordinator)
    protected CoordinatorLayout coordinator;

    protected FrameLayout fl_content;

    /**
     * Empty, so subclasses need not implement initView.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void setView() {
        // Because init calls setView before ButterKnife.bind, the toolbar fields are bound against
        // this combined layout.
        setContentView(R.layout.activity_base);
        fl_content = findViewById(R.id.fl_content);
        // The subclass layout is inflated and attached into fl_content instead of replacing the
        // content view.
        View.inflate(this, getLayoutId(), fl_content);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setToolBar(true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AntiShake.check returns true for this view id, the click is dropped and the
                // screen stays open.
                if (AntiShake.check(v.getId())) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * 设置ToolBar的显示
     */
    protected Toolbar setToolBar(boolean flag) {
        // Returns the toolbar so callers can chain a listener, as initListener does.
        if (flag) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        return toolbar;
    }
}
