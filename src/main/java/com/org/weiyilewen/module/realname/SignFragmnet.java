/*
 * Shows a non-cancelable bottom sheet where the user enters a six-digit SMS code sent to a phone
 * number. The host must call setPhone and setOnCallBack before the view is built, because onView
 * reads both. Entering six characters reports the code, the resend button asks for a new one, and
 * the back icon asks the host to dismiss. A resend countdown starts when the view appears and is
 * stopped in onDestroy.
 */
package com.org.weiyilewen.module.realname;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;

public class SignFragmnet extends BaseBottomSheetFragment implements View.OnClickListener {
    private LinearLayout linearLayout;
    private TextView phone;
    private ImageView ivBack;
    private Pinview pinView;
    private CountDownButton btnResend;
    private String phoneText;
    private String code;
    private OnCallBack onCallBack;

    public SignFragmnet() {
    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public String getPhone() {
        return phoneText;
    }

    public CountDownButton getBtnResend() {
        return btnResend;
    }

    public void setBtnResend(CountDownButton btnResend) {
        this.btnResend = btnResend;
    }

    public void setPhone(String phone) {
        this.phoneText = phone;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_sign;
    }

    @Override
    protected ViewGroup getParentLayout() {
        // This is null until onView has run, since the field is only assigned there.
        return linearLayout;
    }

    @Override
    protected void onView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Back press and outside touches cannot close the sheet, so closing goes through
        // onCallDismiss on the host.
        setCancelable(false);
        linearLayout = view.findViewById(R.id.cl_bg);
        phone = view.findViewById(R.id.phone);
        pinView = view.findViewById(R.id.pinView);
        btnResend = view.findViewById(R.id.btnResend);
        ivBack = view.findViewById(R.id.ivBack);
        phone.setText("验证码已发送至" + phoneText);
        pinView.setTextColor(getActivity().getColor(R.color.gray_0d1633));
        pinView.setTextSize(20);
        pinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // Fires on each entry, and only a trimmed value of exactly six characters is
                // forwarded. For example, "12345" is ignored, while "123456" triggers
                // onCallOkSendCode.
                code = pinview.getValue().trim();

                if (code == null||code.length()!=6) {
                    return;
                }else{
                    System.out.println(code+"获取code");
                    onCallBack.onCallOkSendCode(code);
                }

            }
            @Override
            public void onDataNoEntered() {
                code = "";
            }
        });

        btnResend.setCountDownOnClickListener(new CountDownButton.CountDownOnClickListener() {
            @Override
            public void onClickListener() {
                // Passes an empty mobile, so the host must supply the number itself, for example
                // from getPhone.
                onCallBack.onCallSendCode("");
            }
        });
        // The countdown begins as soon as the sheet is shown, matching the label that says a code
        // was already sent.
        btnResend.startCountDown();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallBack.onCallDismiss();
            }
        });
    }


    public interface OnCallBack {
        void onCallSendCode(String mobile);
        void onCallOkSendCode(String code);
        void onCallDismiss();
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // btnResend stays null if onView never ran and setBtnResend was not called, hence the
        // check before stopping the countdown.
        if (btnResend != null)
            btnResend.stopCountDown();
        super.onDestroy();
    }

    @Override
    protected int getTopHeight() {
        return 200;
    }
}
