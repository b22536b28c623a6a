/*
 * A bottom dialog that asks for a six-digit SMS code. When its view is created it wires up the pin
 * view and close button, creates the presenter and, if a phone is set, asks the presenter to send
 * a code. Once the pin view reports six characters, the presenter verifies them. A successful
 * verify hands the entered code to the registered listener. setMsg and setPhone take effect only
 * if called before the view is created, because initView reads them once.
 */
package com.org.weiyilewen.module.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.dialog.BottomDialog;
import com.org.weiyilewen.views.top_app.AntiShake;

public class AuthCodeDialog extends BottomDialog implements Pinview.PinViewEventListener, View.OnClickListener, AuthCodeContract.IView {

    private TextView tvMsg;//提示框内容
    private TextView tvPhoneMsg;//手机号提示
    /**
     * Starts empty, and initView also turns a null into an empty string before showing it.
     */
    private String msg = "";
    private ImageView ivClose;//关闭

    private Pinview pinView;//验证码
    private AuthCodePresenter authCodePresenter;
    /**
     * Holds the last trimmed pin value. It is reset to an empty string when the pin view reports
     * no data, and it is the value passed to the listener on a successful verify.
     */
    private String code = "";
    /**
     * When this is null or empty no code is requested at start, but verifyCode still receives it.
     */
    private String phone;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public interface OnAuthCodeDialogClickListener {
        void onAuthCodeDialogCheckSuccess(String code);

        void onAuthCodeDialogClose();
    }

    private OnAuthCodeDialogClickListener onAuthCodeDialogClickListener;

    public void setOnAuthCodeDialogClickListener(OnAuthCodeDialogClickListener onAuthCodeDialogClickListener) {
        this.onAuthCodeDialogClickListener = onAuthCodeDialogClickListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_auth_code, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Touching outside the dialog does not cancel it, so the close button is the path the
        // listener hears about.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pinView = view.findViewById(R.id.pinView);
        tvMsg = view.findViewById(R.id.tvMsg);
        tvPhoneMsg = view.findViewById(R.id.tvPhoneMsg);
        ivClose = view.findViewById(R.id.ivClose);
        initView();
    }

    private void initView() {
        pinView.setTextColor(getContext().getColor(R.color.gray_0d1633));
        pinView.setTextSize(20);
        pinView.setPinViewEventListener(this);
        if (msg == null) msg = "";
        tvMsg.setText(msg);
        ivClose.setOnClickListener(this);

        authCodePresenter = new AuthCodePresenter(this);
        // The presenter is created before this check, so verification still works even when no
        // code request is sent.
        if (TextUtils.isEmpty(phone)) return;
        authCodePresenter.getCode(phone);
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        code = pinview.getValue().trim();
        if (code == null) return;
        // Verification fires only at exactly six characters: "12345" waits, while "123456" sends
        // phone and code. It fires again each time a six-character value is reported.
        if (code.length() == 6) {
            authCodePresenter.verifyCode(phone, code);
        }
    }

    @Override
    public void onDataNoEntered() {
        code = "";
    }

    @Override
    public void onClick(View v) {
        // A click that AntiShake.check flags for this view id is dropped before any handling.
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.ivClose) {
            if (onAuthCodeDialogClickListener != null) {
                onAuthCodeDialogClickListener.onAuthCodeDialogClose();
            }
        }
    }

    @Override
    public void isGetCodeSuccess(boolean isSuccess) {
        if (isSuccess) {
            tvPhoneMsg.setText(getString(R.string.code_send_to, phone));
        }
    }

    @Override
    public void isVerifySuccess(boolean isSuccess) {
        if (isSuccess) {
            if (onAuthCodeDialogClickListener != null) {
                // Passes the code field, which is the value that triggered the verify unless the
                // pin changed before the response arrived.
                onAuthCodeDialogClickListener.onAuthCodeDialogCheckSuccess(code);
            }
        }
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        // A null message is ignored rather than shown as an empty toast.
        if (errorMsg == null) return;
        ToastUtils.show(errorMsg);
    }
}
