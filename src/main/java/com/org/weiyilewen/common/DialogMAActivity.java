/*
 * Shows a full-screen notice that Back cannot close, with its close button as the only exit. The
 * title and body text come from a JSON string in the intent's json extra. Fixed default texts fill
 * in for any value that is missing, empty or unreadable.
 */
package com.org.weiyilewen.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

public class DialogMAActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    private String json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_ma;
    }

    @Override
    protected void init() {
        super.init();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//重置窗口大小
        ImmersionBar.with(this).statusBarColor(R.color.black_50).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);

        Intent intent = getIntent();
        // A missing extra leaves json null, which initView handles like malformed JSON by falling
        // back to both defaults.
        json = intent.getStringExtra("json");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Any parse failure leaves both texts at their defaults. A missing or empty title or desc
        // key sets only that text to its default; for example, a JSON object with just a title
        // shows that title over the default body text.
        String title = "", desc = "";
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            title = jsonObject.getString("title");
            desc = jsonObject.getString("desc");
        } catch (Exception e) {

        }
        tv_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
        tv_content.setText(TextUtils.isEmpty(desc) ? "CM权限异常" : desc);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_dialog_resume})
    public void onClick(View view) {
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_dialog_resume:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back is ignored, so the notice closes only through its button.
     */
    @Override
    public void onBackPressed() {
    }
}
