/*
 * Shows a dimmed popup that offers to call one phone number. Tapping the number opens the system
 * dialer with that number filled in. Tapping the dismiss label closes the popup and finishes the
 * host activity. The number is stored before init runs, because init reads it for the label text.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class CallPhonePop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_phone;
    private TextView tv_dismiss;
    private String phone = "";

    public CallPhonePop(Context context, String phone) {
        super(context);
        this.phone = phone;
        init();
    }

    private void init() {
        setContentView(R.layout.pop_call_phone);
        // The colour string is ARGB with an alpha byte of 0x87, so the scrim behind the content is
        // translucent black.
        setBackgroundColor(Color.parseColor("#87000000"));
        tv_phone = findViewById(R.id.tv_phone);
        tv_dismiss = findViewById(R.id.tv_dismiss);
        tv_phone.setText("拨打" + phone);
        tv_phone.setOnClickListener(this);
        tv_dismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_phone) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // Hyphens are removed first, so "010-1234" becomes "tel:0101234".
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone.replace("-", "")));
                getContext().startActivity(intent);
            } catch (Exception e) {
                // startActivity throws when no app handles the dial intent, and the catch turns
                // that into a toast instead of a crash.
                ToastUtils.show("该设备不支持拨打电话");
            }
        } else if (v == tv_dismiss) {
            this.dismiss();
            // finish() is called on the popup's context, which ends the activity hosting the
            // popup.
            getContext().finish();
        }
    }
}
