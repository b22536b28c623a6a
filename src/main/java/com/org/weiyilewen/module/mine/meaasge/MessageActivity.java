/*
 * Shows the messages screen. initView wires the back arrow, and initData places the conversation
 * fragment into fl_content on a fresh start only.
 */
package com.org.weiyilewen.module.mine.meaasge;

import android.os.Bundle;
import android.view.View;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.message.chat.conversation.LWTUIConversationFragmentContainer;
import com.org.weiyilewen.views.top_app.AntiShake;

/**
 * The messages screen opened from the home bell once IM is logged in: a title bar over the
 * conversation list.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lw_message;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when AntiShake.check returns false for this view's id.
                if (!AntiShake.check(v.getId())) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment already in fl_content.
        // Adding one only when there is no saved state keeps that restored instance and its state
        // from being replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new LWTUIConversationFragmentContainer())
                    .commit();
        }
    }
}
