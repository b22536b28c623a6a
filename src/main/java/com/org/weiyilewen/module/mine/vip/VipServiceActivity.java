/*
 * VIP service screen inflated from activity_vip_service. initData creates the presenter, passing
 * this activity as both its view and its Context. The only handled click is back, which finishes
 * the screen after the anti-shake check.
 */
package com.org.weiyilewen.module.mine.vip;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

public class VipServiceActivity extends BaseActivity implements VipContract.IView {

    private VipPresenter mPresenter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new VipPresenter(this, this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Ignores the click when AntiShake.check rejects it for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_service;
    }
}
