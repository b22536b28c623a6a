/*
 * Screen that shows two texts passed in through its launching intent and closes when the back icon
 * is tapped.
 */
package com.org.weiyilewen.module.guidance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;

public class GuidanceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The texts come from the "desc" and "result" intent extras; an absent extra gives null,
        // which leaves that view empty.
        tvDesc.setText(getIntent().getStringExtra("desc"));
        tvResult.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void onClick(View view) {
        if (view==ivBack) {
            finish();
        }
    }
}
