/*
 * Shows an error screen. Tapping the error view sends the user back to SplashActivity in a new
 * task and closes this screen. The "url" extra is written into the path label, which is set to
 * GONE on both branches of the CURRENT_SERVER check.
 */
package com.org.weiyilewen.module.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.login.welcome.SplashActivity;

public class ErrorActivity extends BaseActivity {
    private TextView errorT;
    private TextView ffile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }
    @Override
    protected void initView() {
        String error_data = getIntent().getStringExtra("url");
        errorT = findViewById(R.id.error);
        ffile = findViewById(R.id.fileUrl);

        errorT.setOnClickListener(v -> {
            Intent intent = new Intent(ErrorActivity.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Calling finish() right after starting the splash screen keeps Back from returning to
            // this error screen.
            startActivity(intent);
            finish();
        });
        ffile.setText("报错文件路径"+error_data);
        if(GlobalConstants.CURRENT_SERVER==3){
            ffile.setVisibility(View.GONE);
        }else {
            ffile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle data) {

    }
}
