/*
 * First step of a report: lists eight fixed report reasons, one per row. Tapping a reason opens
 * ReportFack2Activity with that reason's text in the "reason" extra and closes this screen. The
 * back button only finishes the activity.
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
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ReportBean;
import com.org.weiyilewen.module.adapter.ReportReasonAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.views.MyRecyclerView;

import java.util.ArrayList;

public class ReportFackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.reason_recycleview)
    MyRecyclerView reason_recycleview;

    private ReportReasonAdapter reasonAdapter;
    private ArrayList<ReportBean> reasonList = new ArrayList<>();
    private String reason = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7)
                .init();

        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A span count of 1 puts one reason on each row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);

        // Clearing first keeps the list at exactly eight entries if initData runs again on the
        // same instance.
        reasonList.clear();
        ReportBean reportBean = new ReportBean();
        reportBean.setReason("低俗色情");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("其他诈骗行为");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("网络暴力");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("抄袭他人作品");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("涉嫌违法犯罪");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("内容虚假");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("侵犯未成年权益");
        reasonList.add(reportBean);

        reportBean = new ReportBean();
        reportBean.setReason("侵犯隐私权");
        reasonList.add(reportBean);

        reason_recycleview.setLayoutManager(manager);
        reasonAdapter = new ReportReasonAdapter(reasonList);
        reason_recycleview.setAdapter(reasonAdapter);
        reasonAdapter.addChildClickViewIds(R.id.tv_content);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the list built above, so each position
                // maps straight to one reason.
                ReportBean reportBean = reasonAdapter.getData().get(position);

                Intent intent = new Intent(ReportFackActivity.this,ReportFack2Activity.class);
                intent.putExtra("reason",reportBean.getReason());
                startActivity(intent);
                // Finishing after the start takes this screen off the back stack, so leaving the
                // second screen does not return to the reason list.
                back();

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
        }
    }

    private void back() {
        finish();
    }


}
