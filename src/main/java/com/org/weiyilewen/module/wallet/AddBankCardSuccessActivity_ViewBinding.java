/*
 * Binds tvBack from the layout and sends ivBack clicks to the activity's onClick through a
 * debouncing listener. unbind releases both and throws IllegalStateException if called a second
 * time. The one-argument constructor searches from the window's decor view.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AddBankCardSuccessActivity_ViewBinding implements Unbinder {
    private AddBankCardSuccessActivity target;

    /**
     * Held so unbind can detach the click listener it set.
     */
    private View view7f0a0562;

    public AddBankCardSuccessActivity_ViewBinding(AddBankCardSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardSuccessActivity_ViewBinding(final AddBankCardSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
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
        AddBankCardSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;

        view7f0a0562.setOnClickListener(null);
        view7f0a0562 = null;
    }
}
