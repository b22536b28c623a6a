/*
 * First step of filing a report: lists eight fixed reasons in a single-column list and, when one
 * is tapped, opens Report2Activity carrying postId, userId, the onlyUser flag and the chosen
 * reason text, then closes itself. The ids arrive as intent extras and are validated by the same
 * rules the next screen applies, so an invalid request finishes here before any reason is shown.
 */
package com.org.weiyilewen.module.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ReportBean;
import com.org.weiyilewen.module.adapter.ReportReasonAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.views.MyRecyclerView;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.reason_recycleview)
    MyRecyclerView reason_recycleview;

    private ReportReasonAdapter reasonAdapter;
    private ArrayList<ReportBean> reasonList = new ArrayList<>();

    private long postId;
    private long userId;
    private String reason = "";
    private boolean onlyUser = false;

    @Override
    protected void init() {
        super.init();
        // -1 marks a missing id; a user report needs only userId, a post report needs both,
        // otherwise the screen finishes.
        postId = getIntent().getLongExtra("postId", -1);
        userId = getIntent().getLongExtra("userId", -1);
        onlyUser = getIntent().getBooleanExtra("onlyUser", false);
        if (onlyUser) {
            if (userId < 0) {
                back();
            }
        } else {
            if (postId < 0 || userId < 0) {
                back();
            }
        }
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        // Cleared first so rebuilding the data does not duplicate the entries.
        reasonList.clear();
        ReportBean reportBean = new ReportBean();
        reportBean.setReason("低俗色情");
        reasonList.add(reportBean);
        ReportBean reportBean2 = new ReportBean();
        reportBean2.setReason("其他诈骗行为");
        reasonList.add(reportBean2);
        ReportBean reportBean3 = new ReportBean();
        reportBean3.setReason("网络暴力");
        reasonList.add(reportBean3);
        ReportBean reportBean4 = new ReportBean();
        reportBean4.setReason("抄袭他人作品");
        reasonList.add(reportBean4);
        ReportBean reportBean5 = new ReportBean();
        reportBean5.setReason("涉嫌违法犯罪");
        reasonList.add(reportBean5);
        ReportBean reportBean6 = new ReportBean();
        reportBean6.setReason("内容虚假");
        reasonList.add(reportBean6);
        ReportBean reportBean7 = new ReportBean();
        reportBean7.setReason("侵犯未成年权益");
        reasonList.add(reportBean7);
        ReportBean reportBean8 = new ReportBean();
        reportBean8.setReason("侵犯隐私权");
        reasonList.add(reportBean8);
        reason_recycleview.setLayoutManager(manager);
        reasonAdapter = new ReportReasonAdapter(reasonList);
        reason_recycleview.setAdapter(reasonAdapter);
        reasonAdapter.addChildClickViewIds(R.id.tv_content);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reason text, not its position, is what the next screen receives, shows as
                // its title and submits.
                ReportBean reportBean = reasonAdapter.getData().get(position);

                Intent intent = new Intent(ReportActivity.this, Report2Activity.class);
                // Ids pass through unchanged, including -1 for a post id absent in a user report;
                // Report2Activity checks postId only when onlyUser is false.
                intent.putExtra("userId", userId);
                intent.putExtra("postId", postId);
                intent.putExtra("onlyUser", onlyUser);
                intent.putExtra("reason", reportBean.getReason());
                startActivity(intent);
                // Finishing here keeps this chooser out of the back stack, so leaving the next
                // screen does not return to it.
                back();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            back();
        }
    }

    private void back() {
        finish();
    }
}
