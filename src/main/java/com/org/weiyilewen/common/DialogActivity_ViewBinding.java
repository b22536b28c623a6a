/*
 * Wires DialogActivity's close and call views to its onClick through debouncing listeners. Both
 * views are looked up in the given root, and construction fails if either one is missing. unbind
 * removes both listeners and drops every reference, and a second call throws
 * IllegalStateException.
 */
package com.org.weiyilewen.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DialogActivity_ViewBinding implements Unbinder {
    private DialogActivity target;

    private View view7f0a0da2;
    private View view7f0a0e63;

    public DialogActivity_ViewBinding(DialogActivity target) {
        // The default root is the window's decor view, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DialogActivity_ViewBinding(final DialogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_resume, "method 'onClick'");
        view7f0a0da2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
        view7f0a0e63 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0da2.setOnClickListener(null);
        view7f0a0da2 = null;
        view7f0a0e63.setOnClickListener(null);
        view7f0a0e63 = null;
    }
}
