/*
 * Collects a bank card's number, bank, branch and reserved phone, and drives a presenter through
 * the checks needed before phone authentication. On start it requests the holder's real name,
 * which fills the holder fields and is kept in doctorInfo. Leaving the card field, or a camera
 * scan, triggers a card-number lookup that fills the bank name and card type. The next-step button
 * validates the form and asks for four-element verification. Success saves the entries in shared
 * preferences and opens the authentication screen, whose OK result closes this one; onResume
 * restores those saved entries once, and onDestroy clears them.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.MyBankCardTextBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.customerservice.CustomerServiceActivity;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.HorizontalInputView;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.BankCardOcrResult;

public class AddBankCardActivity extends BaseActivity implements AddBankCardContract.IView, HorizontalInputView.OnHorizontalInputViewFocusChangeListener, PermissionUtil.PermissionBack {

    /**
     * Request code that ties the authentication screen's result back to onActivityResult, where an
     * OK result for it finishes this screen.
     */
    private final static int REQUEST_FORM_ADD_BANK_CARD = 2000;
    @BindView(R.id.vCardholder)
    HorizontalInputView vCardholder;
    @BindView(R.id.vCardholderID)
    HorizontalInputView vCardholderID;
    @BindView(R.id.vBankNum)
    HorizontalInputView vBankNum;
    @BindView(R.id.vDepositBank)
    HorizontalInputView vDepositBank;
    @BindView(R.id.vDepositBranch)
    HorizontalInputView vDepositBranch;
    @BindView(R.id.vPhone)
    HorizontalInputView vPhone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private AddBankCardPresenter addBankCardPresenter;
    /**
     * Form snapshot built by toVerify4. isVerifyBankCard and toAuth reuse it after the
     * asynchronous verification returns, so it must be set before verifyBankCard4 is called.
     */
    private BankCardInfo info;
    private Long userId;
    /**
     * Card record id sent with the verification. It is set from the "id" extra or from the passed
     * card, and stays null otherwise.
     */
    private Long id;
    private V2DoctorInfo doctorInfo;
    /**
     * Existing card passed in for editing. When present, its values prefill the form and supply id
     * and cardType.
     */
    private BankCardInfo from;
    /**
     * Card type sent with the verification. It starts at 0, then comes from the passed card or
     * from the latest card-number lookup.
     */
    private int cardType;
    private PermissionUtil permissionUtil;

    // Which action requested the permission: 1 = camera (card OCR), 2 = phone call
    private int permissionStatus = -1;

    /**
     * Adds each extra only when it is non-null. initView reads "from" only when no "id" extra is
     * present, so passing both leaves the form unfilled.
     */
    public static void startView(Context context, Long id, BankCardInfo from) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        if (id != null) {
            intent.putExtra("id", id);
        }
        if (from != null) {
            intent.putExtra("from", from);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // This stored user id is used for the real-name request and is copied into every
        // verification request.
        userId = SPUtils.getInstance().getLong("user_id");
        permissionUtil = new PermissionUtil(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("id")) {
                id = intent.getLongExtra("id", 0);
            } else if (intent != null && intent.hasExtra("from")) {
                from = intent.getParcelableExtra("from");
            }
        }
        // In edit mode the holder name and ID are not filled here; they come from setRealName once
        // that request returns.
        if (from != null) {
            tvTitle.setText(getText(R.string.bank_card_info));
            if (from.getCardNumber() != null) {
                vBankNum.setContentText(from.getCardNumber());
            }
            if (from.getBankName() != null) {
                vDepositBank.setContentText(from.getBankName());
            }
            if (from.getBankBranch() != null) {
                vDepositBranch.setContentText(from.getBankBranch());
            }
            if (from.getReservedMobile() != null) {
                vPhone.setContentText(from.getReservedMobile());
            }
            // Takes the id and card type from the passed card so the verification keeps them.
            id = from.getId();
            cardType = from.getCardType();
        } else {
            tvTitle.setText(MyBankCardTextBean.getTitle());
        }
        System.out.println();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // setFilters replaces any filters the field already had, so after this the SpaceFilter is
        // the only one on each of these four fields.
        vBankNum.getEtContent().setFilters(new InputFilter[]{new SpaceFilter()});
        vDepositBank.getEtContent().setFilters(new InputFilter[]{new SpaceFilter()});
        vDepositBranch.getEtContent().setFilters(new InputFilter[]{new SpaceFilter()});
        vPhone.getEtContent().setFilters(new InputFilter[]{new SpaceFilter()});

        // The card field reports its focus changes to this activity, so leaving it starts a
        // card-number lookup.
        vBankNum.setActivity(this);
        vBankNum.setOnHorizontalInputViewFocusChangeListener(this);
        // The right-hand icon, when the view has one, starts a card scan. It records the camera
        // request in permissionStatus before asking, so onGranted and onDenied know which action
        // to run.
        if (vBankNum.getIvRight() != null) {
            vBankNum.getIvRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionStatus = 1;
                    permissionUtil.getCameraPermission("\u8bc6\u522b\u94f6\u884c\u5361?\u6b64\u529f\u80fd\u9700\u8981\u6444\u50cf\u5934\u53ca\u5b58\u50a8\u6743\u9650");
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before any click or focus change reaches toVerify4 or
        // verifyCardNum, since both call it.
        addBankCardPresenter = new AddBankCardPresenter(this);
        // The loading shown here is dismissed by setRealName or setErrorMsg.
        showLoading("");
        addBankCardPresenter.getRealName(userId);
    }

    @OnClick({R.id.ivBack, R.id.btnNextStep, R.id.tvCall})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {    // ignore repeated fast clicks
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnNextStep:
                toVerify4();
                break;
            case R.id.tvCall:
                Intent intent = new Intent(AddBankCardActivity.this, CustomerServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println(SPUtils.getInstance().getString("bankCardNum") + "\u6d3b\u585e\u961f");
        // Restores the values a passed verification stored. An empty "bankCardNum" means nothing
        // is waiting to be restored.
        if (SPUtils.getInstance().getString("bankCardNum") != null && !SPUtils.getInstance().getString("bankCardNum").equals("")) {
            System.out.println(SPUtils.getInstance().getString("bankCardNum") + "\u6d3b\u585e\u961f11");

            String bankCardNum = SPUtils.getInstance().getString("bankCardNum");
            String bankName = SPUtils.getInstance().getString("bankName");
            String branch = SPUtils.getInstance().getString("branch");
            String phone = SPUtils.getInstance().getString("phone");
            vBankNum.setContentText(bankCardNum);
            vDepositBank.setContentText(bankName);
            vDepositBranch.setContentText(branch);
            vPhone.setContentText(phone);
            // Each value is shown and then its key is reset to an empty string, so returning to
            // this screen again does not restore the same values a second time.
            SPUtils.getInstance().put("bankCardNum", "");
            SPUtils.getInstance().put("bankName", "");
            SPUtils.getInstance().put("branch", "");
            SPUtils.getInstance().put("phone", "");
        }
    }

    // Checks the input and starts the four-element bank card verification
    private void toVerify4() {
        // Checks run in form order and stop at the first empty trimmed field, each with its own
        // hint toast; for example, a blank card number never reaches the bank name check.
        String cardId = vBankNum.getText().trim();
        if (TextUtils.isEmpty(cardId)) {
            ToastUtils.show(R.string.hint_bank_card_num);
            return;
        }

        String bankName = vDepositBank.getText().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(R.string.deposit_bank_msg);
            return;
        }
        String deposit = vDepositBranch.getText().trim();
        if (TextUtils.isEmpty(deposit)) {
            ToastUtils.show(R.string.hint_deposit_branch);
            return;
        }
        String phone = vPhone.getText().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.hint_phone_num);
            return;
        }
        // Kept in a field so toAuth can pass it on after the verification callback. Without
        // doctorInfo (its request failed) it is requested again first.
        info = new BankCardInfo();
        info.setCardNumber(cardId);
        info.setBankName(bankName);
        info.setBankBranch(deposit);
        info.setReservedMobile(phone);
        info.setId(id);
        info.setUserId(userId);
        info.setCardType(cardType);
        // setRealName does not resume the verification, so the user must tap next step again after
        // the name arrives.
        if (doctorInfo == null) {
            showLoading("");
            addBankCardPresenter.getRealName(userId);
            return;
        }
        // Holder identity and name come from the fetched record, not from the form.
        info.setIdentityId(doctorInfo.getIdentityId());
        info.setRealName(doctorInfo.getRealName());

        showLoading("");
        addBankCardPresenter.verifyBankCard4(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved entries so a later opening of this screen does not restore a stale
        // card.
        SPUtils.getInstance().put("bankCardNum", "");
        SPUtils.getInstance().put("bankName", "");
        SPUtils.getInstance().put("branch", "");
        SPUtils.getInstance().put("phone", "");
    }

    private void toAuth() {
        // Passes the whole snapshot in info, including the holder's name and identity, to the
        // authentication screen.
        AddBankCardPhoneAuthsActivity.startViewForResult(this, info, REQUEST_FORM_ADD_BANK_CARD);
    }

    @Override
    public void setBankCardInfo(BankCardInfo info) {
        // Answer to the card-number lookup. Only the bank name and card type are taken; the other
        // fields stay as typed.
        dismissLoading();
        if (info == null) {
            return;
        }
        vDepositBank.setContentText(info.getBankName());
        cardType = info.getCardType();
    }

    @Override
    public void setRealName(V2DoctorInfo info) {
        // Stored first so that toVerify4 can attach the holder's identity and name to the request.
        doctorInfo = info;
        dismissLoading();
        vCardholder.setContentText(info.getRealName());
        vCardholderID.setContentText(info.getIdentityId());
    }

    @Override
    public void isVerifyBankCard(boolean isVerify) {
        dismissLoading();
        // A false result only dismisses the loading; the form stays as entered.
        if (isVerify) {
            // Keep the entered values so onResume can restore them
            SPUtils.getInstance().put("bankCardNum", info.getCardNumber());
            SPUtils.getInstance().put("bankName", info.getBankName());
            SPUtils.getInstance().put("branch", info.getBankBranch());
            SPUtils.getInstance().put("phone", info.getReservedMobile());
            // The entries are saved before leaving, so onResume can restore them when the user
            // returns.
            toAuth();

        }
    }

    @Override
    public void setErrorMsg(String msg) {
        dismissLoading();
        // A null message only ends the loading, with no toast.
        if (msg == null) {
            return;
        }
        ToastUtils.show(msg);
    }

    private void verifyCardNum() {
        // Unlike toVerify4, this sends the number untrimmed. An empty field sends nothing and
        // shows no loading.
        String bankNum = vBankNum.getText();
        if (!TextUtils.isEmpty(bankNum)) {
            showLoading("");
            addBankCardPresenter.verifyBankCard(bankNum);
        }
    }

    /**
     * Verifies the card number once the card number field loses focus.
     *
     * @param v          View
     * @param hasFocused whether the view has focus
     */
    @Override
    public void OnHorizontalInputViewFocusChange(View v, boolean hasFocused) {
        if (v.getId() == R.id.vBankNum) {
            if (!hasFocused) {
                verifyCardNum();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the screen open so the user can edit and retry.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FORM_ADD_BANK_CARD) {
            finish();
        }
    }

    @Override
    public void onGranted() {
        if (permissionStatus == 1) {

            // Scans a bank card with the OCR SDK. On success the recognised number replaces the
            // field's text and is looked up at once.
            OcrSDKKit.getInstance().startProcessOcrResultEntity(this, OcrType.BankCardOCR, null, BankCardOcrResult.class, new ISdkOcrEntityResultListener<BankCardOcrResult>() {
                @Override
                public void onProcessSucceed(BankCardOcrResult bankCardOcrResult, String errorMessage) {
                    // The view may already be unbound when the scan returns, because unbind nulls
                    // this field; in that case the result is dropped.
                    if (vBankNum != null) {
                        vBankNum.setContentText(bankCardOcrResult.cardNo);
                        verifyCardNum();
                    }
                }

                @Override
                public void onProcessFailed(String errorCode, String errorMessage, String requestId) {
                    // Failures are only logged, and the field keeps its previous text.
                    Log.e("Activity_lift", "errorCode:" + errorCode + " message:" + errorMessage);
                }
            });

        } else if (permissionStatus == 2) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "000-00000000");
            intent.setData(data);
            startActivity(intent);

        }

    }

    @Override
    public void onDenied() {
        // A denial shows the message for the action that asked. While permissionStatus is still
        // -1, nothing is shown.
        if (permissionStatus == 1) {
            ToastUtils.show(R.string.camera_cannot_use);
        } else if (permissionStatus == 2) {
            ToastUtils.show(R.string.call_cannot_use);

        }
    }
}
