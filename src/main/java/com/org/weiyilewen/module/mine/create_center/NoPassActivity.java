/*
 * Shows why a piece of content was not approved and lets the user go back to editing it. initView
 * reads whereCome, contentType and reason from the launching intent and shows the reason. The edit
 * button opens either the video or the news publishing screen, chosen by whereCome. It forwards
 * those values plus postId and then closes this screen.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.publish.news.PublishNewsActivity;
import com.org.weiyilewen.module.publish.video.PublishLongVideoActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

public class NoPassActivity extends BaseActivity {
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private int contentType;
    private String whereCome;
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_pass;
    }

    @Override
    protected void initView() {
        tv_title_left.setVisibility(View.VISIBLE);
        tv_title_left.setText(R.string.no_pass_detail);
        whereCome = getIntent().getStringExtra("whereCome");
        // When the launching intent has no contentType extra, 1 is used.
        contentType = getIntent().getIntExtra("contentType", 1);
        reason = getIntent().getStringExtra("reason");
        tv_content.setText(reason);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 各类点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_edit_content})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the tap is ignored.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit_content:
                Intent intent;
                // The constant comes first, so a missing whereCome does not throw; any value other
                // than edit_publish_video, including null, opens the news editor.
                if ("edit_publish_video".equals(whereCome)) {
                    intent = new Intent(this, PublishLongVideoActivity.class);
                } else {
                    intent = new Intent(this, PublishNewsActivity.class);
                }
                intent.putExtra("whereCome", whereCome);
                // postId is read straight from this screen's own intent and becomes 0 when it was
                // never passed.
                intent.putExtra("postId", getIntent().getLongExtra("postId", 0));
                intent.putExtra("contentType", contentType);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so backing out of the editor
                // does not return here.
                finish();
                break;
        }
    }
}
