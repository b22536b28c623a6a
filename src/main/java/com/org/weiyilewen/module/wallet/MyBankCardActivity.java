/*
 * Shows the user's bound bank card and drives the add, change and unbind flows for it. Each
 * onResume shows a loading state and asks MyBankCardPresenter for the card list, and
 * setBankCardInfo shows the first card or just the add button. The add and change buttons first
 * fetch the user's profile through UserInfoPresenter; setUserInfo opens AddBankCardActivity only
 * when the audit status is 2, and otherwise shows an audit prompt. Tapping the title opens a
 * confirmation popup whose onSend posts an unbind request with userId, and a successful unbind
 * fetches the card list again. The bankCardInfo field carries the current card's id into
 * AddBankCardActivity.
 */
package com.org.weiyilewen.module.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.MyBankCardTextBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

/**
 * Acts as the view for both presenters and as the listener for the auth-code dialog and the unbind
 * popup, so every async result comes back through one of these overridden callbacks.
 */
public class MyBankCardActivity extends BaseActivity implements AuthCodeDialog.OnAuthCodeDialogClickListener, MyBankCardContract.IView ,
        UserInfoContract.IView, SendPeoplePopManager.OnCallBack{
    @BindView(R.id.clBank)
    ConstraintLayout clBank;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankType)
    TextView tvBankType;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.btnAddBankCard)
    LinearLayout btnAddBankCard;
    @BindView(R.id.btnChangeBankCard)
    LinearLayout btnChangeBankCard;
    @BindView(R.id.tvTitles)
    TextView tvTitles;

    /**
     * Holds at most one open auth-code dialog; hideAuthCodeDialog nulls it after dismissing, so a
     * second hide does nothing.
     */
    private AuthCodeDialog authCodeDialog;

    /**
     * Rebuilt on every showAuditDialog call, and any earlier instance is dismissed first.
     */
    private Dialog conformVerifyDialog;

    /**
     * First card from the latest fetch, or null when the list was null or empty; toAddBankCard
     * reads its id from here.
     */
    private BankCardInfo bankCardInfo;

    private MyBankCardPresenter myBankCardPresenter;
    private SendPeoplePopManager sendPeoplePopManager;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Read from preferences in init and used for both the profile fetch and the unbind request.
     */
    private long userId;

    /**
     * One shared instance; getUpdataSendBean overwrites all the fields it uses each time the popup
     * opens.
     */
    private SendBean sendBean = new SendBean();
    public static void startView(Context context) {
        context.startActivity(new Intent(context, MyBankCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        // userId must be loaded here before any click can reach getUserInfo or onSend.
        userId = SPUtils.getInstance().getLong("user_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // onResume calls into myBankCardPresenter, so it must already exist when the activity
        // first resumes.
        myBankCardPresenter = new MyBankCardPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, for example after AddBankCardActivity
        // closes, so the card shown is refreshed. Either setBankCardInfo or setErrorMsg clears the
        // loading state.
        showLoading("");
        myBankCardPresenter.getBankCardInfo();

    }

    @OnClick({R.id.ivBack, R.id.btnAddBankCard, R.id.btnChangeBankCard, R.id.tvTitles})
    public void onClick(View view) {
        // A click that AntiShake.check reports as a repeat for the same view id is dropped here,
        // on top of the debouncing in the binding class.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitles:
                // A new popup manager is made on each tap and kept in the field, because onDismiss
                // and onSend close it through that reference.
                sendPeoplePopManager = new SendPeoplePopManager(getUpdataSendBean("解绑后，再次绑定需要重新进行确认，是否解绑？"),this);
                sendPeoplePopManager.setOnCallBack(this);
                sendPeoplePopManager.showPopupWindow();
                break;
            case R.id.btnAddBankCard: {
                // The add and change buttons differ only in the static title they set before the
                // shared audit check in getUserInfo.
                MyBankCardTextBean.setTitle("添加银行卡");
                getUserInfo();
                break;
            }
            case R.id.btnChangeBankCard: {
                MyBankCardTextBean.setTitle("换绑银行卡");
                getUserInfo();
                break;
            }
        }
    }
    /*
   删除对话框
    */
    private SendBean getUpdataSendBean(String content) {
        // Fills the shared sendBean with button labels, colours, body text and title for the
        // unbind popup. State is set to 1, but onSend ignores the state it receives.
        sendBean.setSend("删除");
        sendBean.setDismiss("取消");
        sendBean.setContent(content);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(getColor(R.color.red_eb5757));
        sendBean.setDismiss_color(getColor(R.color.gray_a0a6b1));
        sendBean.setState(1);
        sendBean.setTitle("解绑银行卡提示");
        return sendBean;
    }
    //获取医生当前的状态

    private void getUserInfo() {
        // setUserInfo or setErrorMsg dismisses this loading state when the request finishes.
        showLoading("");
        userInfoPresenter.getUserInfo(userId);
    }

    private void toAddBankCard() {
        // Passes the bound card's id, or null when no card is bound. The last argument is always
        // null here.
        AddBankCardActivity.startView(this, bankCardInfo != null ? bankCardInfo.getId(): null,  null);
    }

    private void showAuthCodeDialog( String msg) {
        // Closing any existing dialog first keeps at most one auth-code dialog on screen.
        hideAuthCodeDialog();
        authCodeDialog = new AuthCodeDialog();
        authCodeDialog.setMsg(msg);
        // Falls back to an empty string when no phone number is stored.
        authCodeDialog.setPhone(SPUtils.getInstance().getString("user_phone", ""));
        authCodeDialog.setOnAuthCodeDialogClickListener(this);
        authCodeDialog.show(getSupportFragmentManager(), getClass().getName());
    }

    private void hideAuthCodeDialog() {
        if (authCodeDialog == null) {
            return;
        }
        authCodeDialog.dismiss();
        authCodeDialog = null;
    }

    /**
     * The entered code is not used; a successful check only closes the dialog and moves on to the
     * add-card screen.
     */
    @Override
    public void onAuthCodeDialogCheckSuccess(String code) {
        hideAuthCodeDialog();
        toAddBankCard();
    }

    @Override
    public void onAuthCodeDialogClose() {
        hideAuthCodeDialog();
    }

    @Override
    public void setBankCardInfo(List<BankCardInfo> bankCardInfoList) {
        dismissLoading();
        // Only element 0 is shown. A null or empty list takes the else branch, which resets the
        // screen to the no-card state.
        if (bankCardInfoList != null && bankCardInfoList.size() > 0) {
            bankCardInfo = bankCardInfoList.get(0);
            if (bankCardInfoList == null) {
                clBank.setVisibility(View.GONE);
                btnChangeBankCard.setVisibility(View.GONE);
                btnAddBankCard.setVisibility(View.VISIBLE);
                return;
            }
            // Each text view is updated only when the new value is non-empty, so an empty field
            // keeps whatever text the view already had.
            String bankName = bankCardInfo.getBankName();
            if (!TextUtils.isEmpty(bankName)) {
                tvBankName.setText(bankName);
            }

            // Shows a masked form of the card number, produced by StringUtils.getStarBankCardNum8.
            String bankNum = StringUtils.getStarBankCardNum8(bankCardInfo.getCardNumber());
            if (!TextUtils.isEmpty(bankNum)) {
                tvBankNum.setText(bankNum);
            }

            String cardType = StringUtils.getCardTYpe(this, bankCardInfo.getCardType());
            if (!TextUtils.isEmpty(cardType)) {
                tvBankType.setText(cardType);
            }

            // With a card present, the card panel, the change button and the title (the unbind
            // entry point) are shown, and the add button is hidden.
            clBank.setVisibility(View.VISIBLE);
            btnChangeBankCard.setVisibility(View.VISIBLE);
            btnAddBankCard.setVisibility(View.GONE);
            tvTitles.setVisibility(View.VISIBLE);
        } else {
            // Clearing the field makes a later toAddBankCard pass a null id.
            bankCardInfo = null;
            clBank.setVisibility(View.GONE);
            btnChangeBankCard.setVisibility(View.GONE);
            btnAddBankCard.setVisibility(View.VISIBLE);
            tvTitles.setVisibility(View.GONE);

        }
    }

    /**
     * Turns the profile into a decision: audit status 2 opens the add-card screen at once. A null
     * profile or null status counts as 0, so it gets the default prompt. Status 1 or 3 gets its
     * own dialog text.
     */
    @Override
    public void setUserInfo(V2DoctorInfo v2DoctorInfo) {
        dismissLoading();
        Integer auditStatus = 0;
        if (v2DoctorInfo == null) {
            showAuditDialog(auditStatus);
            return;
        }
        auditStatus = v2DoctorInfo.getAuditStatus();
        if (auditStatus == null) {
            auditStatus = 0;
        }

        if (auditStatus == 2) {
            toAddBankCard();
        } else {
            showAuditDialog(auditStatus);
        }
    }

    /**
     * Shared by both view contracts. It always clears the loading state and shows a toast only for
     * a non-null message.
     */
    @Override
    public void setErrorMsg(String error) {
        dismissLoading();
        if (error == null) {
            return;
        }
        ToastUtils.show(error);
    }
    //解绑接口回调
    @Override
    public void setUnbindBankCard() {
        // After a successful unbind the list is fetched again, and setBankCardInfo then switches
        // the screen to the no-card layout if the list comes back empty.
        myBankCardPresenter.getBankCardInfo();
    }

    /**
     * Only the server's message is shown; the loading state is left unchanged here.
     */
    @Override
    public void setErrorUnbindBankCard(String error) {
        ToastUtils.show(error);
    }


    /**
     * Builds the audit prompt from its status. Status 1 shows one button, with cancel restyled as
     * a confirm button. Status 3 offers resubmission. Any other status offers immediate
     * authentication. The sure button passes the status to CommonFun.gotoRZ and then closes the
     * dialog.
     */
    private void showAuditDialog(final Integer auditStatusTemp) {
        if (conformVerifyDialog != null) {
            conformVerifyDialog.dismiss();
            conformVerifyDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView tv_dialog_title = view.findViewById(R.id.dialog_title);
        TextView tv_dialog_content = view.findViewById(R.id.dialog_content);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        View diavider_v = view.findViewById(R.id.v_line);
        tv_dialog_content.setVisibility(View.GONE);
        // auditStatusTemp is unboxed here; setUserInfo never passes null because it replaces a
        // null status with 0.
        if (auditStatusTemp == 1) {
            cancel.setTextColor(getResources().getColor(R.color.blue_296afc));
            tv_dialog_title.setText(R.string.doctor_verify_msg_1);
            sure.setVisibility(View.GONE);
            diavider_v.setVisibility(View.GONE);
            cancel.setText(R.string.confirm);
        } else if (auditStatusTemp == 3) {
            tv_dialog_title.setText(R.string.doctor_verify_msg_3);
            cancel.setText(R.string.cancel);
            sure.setText(R.string.resubmit);
        } else {
            tv_dialog_title.setText(R.string.doctor_verify_msg_0);
            cancel.setText(R.string.cancel);
            sure.setText(R.string.authentication_right_now);
        }
        // Cancel only dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conformVerifyDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFun.gotoRZ(auditStatusTemp);
                conformVerifyDialog.dismiss();
            }
        });
        // DialogUtils wraps the inflated view in a Dialog, which is kept so the buttons and the
        // next call can dismiss it.
        conformVerifyDialog = DialogUtils.initDialog_custom_2(this, view);
        conformVerifyDialog.show();
    }

    /**
     * The popup's cancel action just closes it.
     */
    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    /**
     * Confirming the popup sends userId as a string to the unbind request and closes the popup;
     * the result arrives in setUnbindBankCard or setErrorUnbindBankCard.
     */
    @Override
    public void onSend(int state) {
//        解绑接口传入userId
    myBankCardPresenter.getUnbindBankCard(String.valueOf(userId));
    //弹框消失
    sendPeoplePopManager.dismiss();
    }
}
