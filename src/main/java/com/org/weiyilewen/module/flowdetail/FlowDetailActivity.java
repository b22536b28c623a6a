/*
 * Shows the details of one flow record: the record id comes from the launching intent, a
 * FlowDetailPresenter fetches the record, and sendSuccess fills the amount fields and replaces the
 * patient list. initData passes the presenter the id that initView reads, so it depends on
 * initView having run first. The help label toggles an explanatory text, tracked by a 0/1 state
 * field.
 */
package com.org.weiyilewen.module.flowdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.adapter.FlowdetailDetailAdapter;
import com.org.weiyilewen.views.HorizontalInputView;

import java.util.ArrayList;
import java.util.List;

public class FlowDetailActivity extends BaseActivity implements View.OnClickListener, FlowDetailContract.IView {
    private static final float DISMISS_THRESHOLD = 100.0F;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.vAmount)
    HorizontalInputView vAmount;
    @BindView(R.id.vStatus)
    HorizontalInputView vStatus;
    @BindView(R.id.vBank)
    HorizontalInputView vBank;
    @BindView(R.id.vBranchs)
    HorizontalInputView vBranchs;
    @BindView(R.id.vBankNums)
    TextView vBankNums;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.help)
    TextView help;
    private float startX;
    private float startY;
    private float stopX;
    private float stopY;
    private FlowdetailDetailAdapter flowdetailDetailAdapter;
    private List<FlowBean.DataDTO.PatientListDTO> patientList = new ArrayList<>();
    private String id;
    private FlowDetailPresenter flowDetailPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flowdetail_detail;
    }

    @Override
    protected void initView() {
        // The adapter wraps patientList, which stays empty until sendSuccess loads the server's
        // list.
        flowdetailDetailAdapter = new FlowdetailDetailAdapter(patientList);
        re.setLayoutManager(new LinearLayoutManager(this));
        re.setAdapter(flowdetailDetailAdapter);
        ivBack.setOnClickListener(this);
        // A missing "id" extra leaves id null, and the presenter's string concatenation then
        // appends the text "null" to the URL.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        flowDetailPresenter = new FlowDetailPresenter(this, this);
        flowDetailPresenter.setDetail(id);
        help.setOnClickListener(this);
        // The text starts hidden, which matches the initial state value of 0.
        text.setVisibility(View.GONE);
    }

    /**
     * 0 means the help text is hidden and 1 means it is shown; each help click flips the value and
     * the visibility together.
     */
    private int state = 0;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help:
                if (state == 0) {
                    state = 1;
                    text.setVisibility(View.VISIBLE);
                } else {
                    state = 0;
                    text.setVisibility(View.GONE);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void sendError(String msg) {

    }

    @Override
    public void sendSuccess(FlowBean mFlowBean) {
        if (mFlowBean != null) {
            // Only the bean is checked for null. Actual income appears twice: here with a "+"
            // prefix, and in vBankNums with a "元" suffix.
            tvAmount.setText("+" + mFlowBean.getData().getActualIncome());
            vAmount.setContentText(mFlowBean.getData().getCaseProjectName());
            vStatus.setContentText(mFlowBean.getData().getTaxPeriod());
            vBank.setContentText(mFlowBean.getData().getExpectedIncome() + "元");
            vBranchs.setContentText(mFlowBean.getData().getTax()+"元");
            vBankNums.setText(mFlowBean.getData().getActualIncome()+"元");
            // The server's patient list replaces the adapter contents. The initial patientList only
            // seeds an empty adapter.
            flowdetailDetailAdapter.setList(mFlowBean.getData().getPatientList());
        }
    }
}
