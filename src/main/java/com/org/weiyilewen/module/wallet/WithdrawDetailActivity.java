/*
 * Shows one withdrawal record, passed in as a Serializable extra, and lets the user retry or call
 * support. initView fills the rows once, based on the status code. Status 1 shows the expected
 * amount, 2 shows the actual amount, 3 shows the reject reason, and 4 shows the retry button. A
 * retry sends the record id to WithdrawDetailPresenter, and a successful submitResult posts
 * EventWithdrawSuccess and closes the screen. Contact goes through PermissionUtil, and onGranted
 * opens the dialer.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.WithdrawRecordInfo;
import com.org.weiyilewen.model.event.EventWithdrawSuccess;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.HorizontalInputView;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class WithdrawDetailActivity extends BaseActivity implements WithdrawDetailContract.IView, PermissionUtil.PermissionBack {
    @BindView(R.id.vAmount)
    HorizontalInputView vAmount;
    @BindView(R.id.vStatus)
    HorizontalInputView vStatus;
    @BindView(R.id.vBank)
    HorizontalInputView vBank;
    @BindView(R.id.vBranch)
    HorizontalInputView vBranch;
    @BindView(R.id.vBankNum)
    HorizontalInputView vBankNum;
    @BindView(R.id.vTime)
    HorizontalInputView vTime;
    @BindView(R.id.vReason)
    HorizontalInputView vReason;
    @BindView(R.id.tvAgain)
    TextView tvAgain;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    /**
     * Set once in initView; the screen closes itself if it is missing.
     */
    private WithdrawRecordInfo info;
    private WithdrawDetailPresenter withdrawDetailPresenter;
    private PermissionUtil permissionUtil;

    /**
     * Stored under "info" and read back in initView with getSerializableExtra.
     */
    public static void startView(Context context, WithdrawRecordInfo withdrawRecordInfo) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        intent.putExtra("info", withdrawRecordInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // This activity is both the context and the callback that receives onGranted or onDenied.
        permissionUtil = new PermissionUtil(this, this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("info")) {
            info = (WithdrawRecordInfo) intent.getSerializableExtra("info");
        }
        // Returning right after finish keeps the code below from reading a null record.
        if (info == null) {
            finish();
            return;
        }
        int status = info.getWithdrawStatus();
        String arrivalAmount = StringUtils.getNumFormat(info.getArrivalAmount());
        if (!TextUtils.isEmpty(arrivalAmount)) {
            // The header shows the amount as an outgoing value, such as "-" followed by the
            // formatted amount.
            tvAmount.setText("-" + arrivalAmount);
        }
        // Only statuses 1 and 2 show an amount row, each with its own title. For other statuses
        // the row is removed from the layout.
        if (status == 1) {
            vAmount.setTitleText(getString(R.string.expect_amount_text));
            vAmount.setContentText(getString(R.string.amount, StringUtils.getNumFormat(info.getArrivalAmount())));
            vAmount.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            vAmount.setTitleText(getString(R.string.actual_amount_text));
            vAmount.setContentText(getString(R.string.amount, StringUtils.getNumFormat(info.getArrivalAmount())));
            vAmount.setVisibility(View.VISIBLE);
        } else {
            vAmount.setVisibility(View.GONE);
        }
        // A status outside 1 to 4 leaves the status text as the layout set it.
        if (status == 1) {
            vStatus.setContentText(getString(R.string.withdraw_status_1));
        } else if (status == 2) {
            vStatus.setContentText(getString(R.string.withdraw_status_2));
        } else if (status == 3) {
            vStatus.setContentText(getString(R.string.withdraw_status_3));
        } else if (status == 4) {
            vStatus.setContentText(getString(R.string.withdraw_status_4));
        }
        vBank.setContentText(info.getRecBankName());
        vBranch.setContentText(info.getRecBankBranch());
        // The account number is shown masked, as StringUtils.getStarBankCardNum formats it.
        vBankNum.setContentText(StringUtils.getStarBankCardNum(info.getRecAccNo()));
        String createTime = info.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            vTime.setContentText(createTime);
        } else {
            // An empty string clears the row instead of keeping the layout text.
            vTime.setContentText("");

        }
        // The reject reason appears only for status 3.
        if (status == 3) {
            vReason.setContentText(info.getRejectReason());
            vReason.setVisibility(View.VISIBLE);
        } else {
            vReason.setVisibility(View.GONE);
        }
        // The retry button appears only for status 4.
        if (status == 4) {
            tvAgain.setVisibility(View.VISIBLE);
        } else {
            tvAgain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter exists only from this point, which is why onClick checks it for null.
        withdrawDetailPresenter = new WithdrawDetailPresenter(this);
    }

    @OnClick({R.id.ivBack, R.id.tvAgain, R.id.tvContact})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAgain:
                if (withdrawDetailPresenter != null && info != null) {
                    // The retry sends only the record id.
                    withdrawDetailPresenter.submit(info.getId());
                }
                break;
            case R.id.tvContact:
                // The argument 1 is passed to PermissionUtil, and the outcome returns through
                // onGranted or onDenied.
                permissionUtil.setPhonePermission(1);
                break;
        }
    }

    @Override
    public void submitResult(boolean isSubmitSuccess) {
        dismissLoading();
        if (isSubmitSuccess) {
            EventBus.getDefault().post(new EventWithdrawSuccess(true));
            finish();
        } else {
            ToastUtils.show("提交失败");
        }
    }

    @Override
    public void setErrorMsg(String msg) {
        // A null message only removes the loading indicator.
        dismissLoading();
        if (msg == null) {
            return;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onGranted() {
        // ACTION_DIAL opens the dialer with a fixed number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "000-00000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDenied() {

    }
}
