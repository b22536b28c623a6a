/*
 * Shows one modal prompt about verification status. It uses the standard dialog layout, and its
 * title and buttons depend on an integer type. The single Dialog field holds the instance on
 * screen, so each new alert call replaces any earlier one, and both button listeners dismiss
 * through that field.
 */
package com.org.weiyilewen.module.mine.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.utils.DialogUtils;

public class ConformVerifyDialog {

    private Dialog conformVerifyDialog;

    public ConformVerifyDialog() {
    }

    public void alert(Context context, int type) {
        // Dismissing and clearing the previous dialog first keeps at most one of these windows
        // open per instance; without it, calling alert twice would stack two windows.
        if (conformVerifyDialog != null) {
            conformVerifyDialog.dismiss();
            conformVerifyDialog = null;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_standard, null);
        TextView dialogTitle = inflate.findViewById(R.id.dialog_title);
        TextView dialogContent = inflate.findViewById(R.id.dialog_content);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView sureView = inflate.findViewById(R.id.tv_sure);
        View vLine = inflate.findViewById(R.id.v_line);
        // The content line is always hidden, so the title alone carries the message.
        dialogContent.setVisibility(View.GONE);
        // Type 1 leaves a single confirm button by hiding the sure button and the divider. Type 3
        // offers a resubmit action. Every other value, including 0, falls to the default prompt
        // with an authenticate-now action.
        if (type == 1) {
            tvCancel.setTextColor(context.getResources().getColor(R.color.blue_296afc));
            dialogTitle.setText(R.string.doctor_verify_msg_1);
            sureView.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            tvCancel.setText(R.string.confirm);
        } else {
            if (type == 3) {
                dialogTitle.setText(R.string.doctor_verify_msg_3);
                tvCancel.setText(R.string.cancel);
                sureView.setText(R.string.resubmit);
            } else {
                dialogTitle.setText(R.string.doctor_verify_msg_0);
                tvCancel.setText(R.string.cancel);
                sureView.setText(R.string.authentication_right_now);
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conformVerifyDialog.dismiss();
            }
        });
        // The sure button passes the same type on to CommonFun.gotoRZ, so the handler there sees
        // which case was shown. For type 1 this button is hidden and cannot be clicked.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFun.gotoRZ(type);
                conformVerifyDialog.dismiss();
            }
        });
        // The field is assigned before show, so both click listeners above find the live dialog
        // when they dismiss it.
        conformVerifyDialog = DialogUtils.initDialog_custom_2(context, inflate);
        conformVerifyDialog.show();
    }

}
