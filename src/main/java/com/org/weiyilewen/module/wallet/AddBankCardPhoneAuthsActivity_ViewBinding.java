/*
 * Connects the activity's layout to its fields. The two-argument constructor looks up the pin
 * view, resend button and phone text by id; each lookup fails if the view is missing or of another
 * type. It routes ivBack clicks to the activity's onClick through a debouncing listener. unbind
 * clears those fields and the listener and may run only once; a second call throws
 * IllegalStateException. The one-argument constructor searches from the window's decor view.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;

public class AddBankCardPhoneAuthsActivity_ViewBinding implements Unbinder {
    private AddBankCardPhoneAuthsActivity target;

    /**
     * Held so unbind can detach the click listener it set.
     */
    private View view7f0a0562;

    public AddBankCardPhoneAuthsActivity_ViewBinding(AddBankCardPhoneAuthsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardPhoneAuthsActivity_ViewBinding(final AddBankCardPhoneAuthsActivity target, View source) {
        this.target = target;

        View view;
        target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", Pinview.class);
        target.btnResend = Utils.findRequiredViewAsType(source, R.id.btnResend, "field 'btnResend'", CountDownButton.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        view7f0a0562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardPhoneAuthsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinView = null;
        target.btnResend = null;
        target.tvPhone = null;

        view7f0a0562.setOnClickListener(null);
        view7f0a0562 = null;
    }
}
