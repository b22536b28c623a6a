package com.org.weiyilewen.module.dailyrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;

/**
 * Shows one daily summary from a patient's case record: the "record" extra's text. The back icon
 * closes the screen.
 */
public class DailyRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_show)
    TextView tv_show;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_record;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra leaves the text empty.
        tv_show.setText(getIntent().getStringExtra("record"));
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
